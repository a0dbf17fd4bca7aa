/*
 * Spaces RecyclerView items using two view tags that the adapter sets while binding. One tag picks
 * horizontal or vertical spacing, and the other gives the item's place in the list. getItemOffsets
 * reads both tags on every call and fills outRect. It pads the leading side of first items, the
 * trailing side of last items and both sides of middle items. Both offsets are turned into pixels
 * once, when the decoration is built.
 */
package com.torbedor.read.kt.view.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

/**
 * Desc：RecyclerView 的 Item 间隙装饰器.
 *
 * 1.一个RecyclerView中可能存在多种Item间距都不相同
 * 2.此Decoration既可用于横向RecyclerView,也可用于竖向RecyclerView
 *
 * 3.使用步骤：
 * a.在 adapter 的 onBindViewHolder 方法中，设置 View 的 tag. 例如：
 * ``` Kotlin
 *         override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
 *          holder.itemView.setTag(R.id.rv_decor_type, RecyclerViewItemDecor.TYPE_HORIZONTAL)
 *          if (position == 0) {
 *              holder.itemView.setTag(R.id.rv_decor_postion, RecyclerViewItemDecor.POSITION_FIRST)
 *          } else if (position == dataList.size - 1) {
 *              holder.itemView.setTag(R.id.rv_decor_postion, RecyclerViewItemDecor.POSITION_LAST)
 *          } else {
 *              holder.itemView.setTag(R.id.rv_decor_postion, RecyclerViewItemDecor.POSITION_MIDDLE)
 *          }
 *          . . .
 *         }
 * ```
 *
 * b.RecyclerView.addItemDecoration(new RecyclerViewItemDecor())
 */
open class RecyclerViewItemDecor : RecyclerView.ItemDecoration() {

    /**
     * These values must match what the adapter stores under rv_decor_type and rv_decor_postion.
     * POSITION_ONLY has no branch below, so it gets zero offsets.
     */
    companion object {
        const val POSITION_FIRST = 1
        const val POSITION_LAST = 2
        const val POSITION_ONLY = 3
        const val POSITION_MIDDLE = 4

        const val TYPE_HORIZONTAL = 1
        const val TYPE_VERTICAL = 2

    }

    //Item之间的横向间距.
    val horizontalOffset = Util.dipToPixel(APP.getAppContext(), 7.5f)

    //Item之间的竖向间距.
    val verticalOffset = Util.dipToPixel(APP.getAppContext(), 10f)

    /**
     * The type tag must be an Int or absent, or the cast throws. With no tag or an unknown type,
     * outRect is left as passed in. Horizontal example with 7.5dp: first to middle is 0 + 7.5 =
     * 7.5dp, middle to middle is 7.5 + 7.5 = 15dp, and middle to last is 7.5 + 0 = 7.5dp.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val type = view.getTag(R.id.rv_decor_type) as Int?
        when (type) {
            TYPE_HORIZONTAL -> {
                when (view.getTag(R.id.rv_decor_postion)) {
                    POSITION_FIRST -> {
                        outRect.set(horizontalOffset, 0, 0, 0)
                    }
                    POSITION_LAST -> {
                        outRect.set(0, 0, horizontalOffset, 0)
                    }
                    POSITION_MIDDLE -> {
                        outRect.set(horizontalOffset, 0, horizontalOffset, 0)
                    }
                    else -> {
                        outRect.set(0, 0, 0, 0)
                    }
                }
            }
            TYPE_VERTICAL -> {
                when (view.getTag(R.id.rv_decor_postion)) {
                    POSITION_FIRST -> {
                        outRect.set(0, verticalOffset, 0, 0)
                    }
                    POSITION_LAST -> {
                        outRect.set(0, 0, 0, verticalOffset)
                    }
                    POSITION_MIDDLE -> {
                        outRect.set(0, verticalOffset, 0, verticalOffset)
                    }
                    else -> {
                        outRect.set(0, 0, 0, 0)
                    }
                }
            }
        }

    }
}
