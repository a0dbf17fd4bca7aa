package com.torbedor.read.kt.subscribe.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.torbedor.read.databinding.VipUnsubscribeRightViewBinding

/** A VIP right offered to a user without a subscription. */
class VipUnSubscribeRightHolder(val binding: VipUnsubscribeRightViewBinding) : RecyclerView.ViewHolder(binding.root)
