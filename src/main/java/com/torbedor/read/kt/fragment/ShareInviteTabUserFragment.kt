/*
 * Shows one tab of invited users from a serialized list passed in the arguments. A list that is
 * present but empty gives a centered message. Otherwise, including when the argument is missing,
 * it shows a vertical RecyclerView whose adapter shows at most five users, each with name, date,
 * avatar and a divider between rows.
 */
package com.torbedor.read.kt.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.ImageLoadUtil
import app.text2.LayoutHelper
import app.text2.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.read.R
import com.torbedor.read.kt.model.InviteUserBean
import kotlin.math.min

class ShareInviteTabUserFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The value is null when the argument is missing.
        val datas: ArrayList<InviteUserBean>? = arguments?.getSerializable("key_parameter_datas") as ArrayList<InviteUserBean>?
        return if (datas?.isEmpty() == true) {
            TextView(context).apply {
                setTextColor(APP.getColor(R.color.purple_2B006F))
                setTextSize(14f)
                setText(R.string.tips_no_invited_user)
                gravity = Gravity.CENTER
                LayoutHelper.setTopMargin(this, dpToPx(60))
                // -1 is MATCH_PARENT, so the message fills the page in both directions.
                layoutParams = RecyclerView.LayoutParams(-1, -1)
            }
        } else {
            RecyclerView(context ?: APP.getAppContext()).apply {
                layoutManager = ExceptionLinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = ShareInviteTabUserRvAdapter(context, datas)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ShareInviteTabUserRvAdapter(val context: Context, val datas: ArrayList<InviteUserBean>?) : RecyclerView.Adapter<BaseRVHolder>() {
        override fun getItemCount(): Int {
            // The count is capped at five: 8 users give 5 rows, and 3 users give 3 rows.
            return min((datas?.size ?: 0), 5)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            return BaseRVHolder.getRecyclerHolder(context, LayoutInflater.from(context).inflate(R.layout.invite_friend_item, parent, false))
        }

        override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
            // Indexes outside the shown count are ignored, so binding never reads beyond the
            // capped rows.
            if (i >= 0 && i < itemCount) {
                datas?.get(i)?.let {
                    holder.setText2(R.id.tv_name, it.nick)
                    holder.setText2(com.torbedor.read.storyroom.R.id.tv_date, it.create_time)
                    ImageLoadUtil.loadImageWithPlaceholder(holder.findView<ImageView>(R.id.iv_avatar), it.avatar, R.drawable.user_profile_default_avatar, true)
                    // The divider is hidden on the last shown row, not the last user: with 8
                    // users, the fifth row (index 4) has no divider.
                    holder.findView<View>(R.id.v_divider).visibility = if (i == itemCount -1) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
