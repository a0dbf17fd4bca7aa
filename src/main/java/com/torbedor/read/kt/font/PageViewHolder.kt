/*
 * A view holder that only exposes the inflated page list item binding.
 */
package com.torbedor.read.kt.font

import androidx.recyclerview.widget.RecyclerView
import com.torbedor.read.databinding.PageListItemBinding

class PageViewHolder(val binding: PageListItemBinding) :
    RecyclerView.ViewHolder(binding.root){

}
