package com.torbedor.read.kt.subscribe.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.torbedor.read.databinding.SubscribeItemViewInMineBinding

/** A subscription the user holds, on the user's page. */
class SubscribeViewInMineHolder(val binding: SubscribeItemViewInMineBinding) : RecyclerView.ViewHolder(binding.root)
