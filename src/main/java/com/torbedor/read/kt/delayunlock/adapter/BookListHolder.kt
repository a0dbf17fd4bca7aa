/*
 * Holds the inflated book-list row binding so the adapter can fill its views directly.
 */
package com.torbedor.read.kt.delayunlock.adapter

import androidx.recyclerview.widget.RecyclerView
import com.torbedor.read.databinding.DelayUnlockBookListItemBinding

class BookListHolder(val binding: DelayUnlockBookListItemBinding) : RecyclerView.ViewHolder(binding.root)
