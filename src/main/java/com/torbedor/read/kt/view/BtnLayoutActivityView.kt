/*
 * Recharge button whose layout is inflated into itself through view binding. setData sets the
 * label, and it shows the secondary text and its image together only when a non-empty text is
 * given.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import android.text.TextUtils as StringUtils
import com.torbedor.read.databinding.BtnLayoutActivityViewBinding

/**
 * 充值按钮
 */
class BtnLayoutActivityView: ConstraintLayout {
    /**
     * This runs after the superclass constructor in every constructor, so context is ready and the
     * inflated views are added to this layout.
     */
    val binding = BtnLayoutActivityViewBinding.inflate(LayoutInflater.from(context),this)

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes)

    fun setData(btnText:String,s:String?){
        binding.rechargeNameText.text = btnText
        // Example: setData("Pay", "") shows only the label, and null behaves the same.
        if(s == null || StringUtils.isEmpty(s)){
            binding.rechargeFirstText.visibility = GONE
            binding.firstImage.visibility = GONE
        }else{
            binding.firstImage.visibility = VISIBLE
            binding.rechargeFirstText.visibility = VISIBLE
            binding.rechargeFirstText.text = s
        }
    }
}
