/*
 * Holds the inflated binding of one font row for FontAdapter.
 */
package com.torbedor.read.kt.font

import androidx.recyclerview.widget.RecyclerView
import com.torbedor.read.databinding.FontListItemBinding

class FontViewHolder(val binding: FontListItemBinding) : RecyclerView.ViewHolder(binding.root)
