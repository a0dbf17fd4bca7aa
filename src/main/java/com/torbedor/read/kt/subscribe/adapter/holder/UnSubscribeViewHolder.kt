package com.torbedor.read.kt.subscribe.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.torbedor.read.databinding.UnsubscribeCardViewBinding

/** A subscription product card. */
class UnSubscribeViewHolder(val binding: UnsubscribeCardViewBinding) : RecyclerView.ViewHolder(binding.root)
