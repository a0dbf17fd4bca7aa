package com.torbedor.read.kt.subscribe.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.torbedor.read.databinding.UnsubscribeCardViewV2Binding

/** A subscription product card of the user's page. */
class MyUnSubscribeViewHolder(val binding: UnsubscribeCardViewV2Binding) : RecyclerView.ViewHolder(binding.root)
