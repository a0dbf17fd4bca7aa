/*
 * Clickable text span that opens the feedback screen from whatever activity APP reports as
 * current, then applies a slide-left transition, and draws its text in the app's text color. The
 * companion helper logs a line and starts the given intent only when it is non-null; the span's
 * click uses that helper with an intent it has just built.
 */
package com.torbedor.read.kt.topup

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.safedk.android.utils.Logger
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.feedback.ActivityFeedBack
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

class FeedbackClickableSpan : ClickableSpan() {
    companion object {
        // 记录日志后启动页面，intent为空时不启动
        @JvmStatic
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // launched.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }

    override fun onClick(widget: View) {
        val intent = Intent(APP.getCurrActivity(), ActivityFeedBack::class.java)
        startActivitySafely(APP.getCurrActivity(), intent)
        // Run after startActivity so the push-left animations apply to the switch into the
        // feedback screen.
        Util.overridePendingTransition(
            APP.getCurrActivity(),
            R.anim.push_left_in,
            R.anim.push_left_out
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // 设置链接颜色和下划线
        ds.color = APP.getResColor(R.color.md_text_color)
        super.updateDrawState(ds)
    }
}
