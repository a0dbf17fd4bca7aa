/*
 * Holds one row of a feedback thread: user text, app text, user photo, app photo, or a reply-time
 * separator, selected by type. Each factory sets type and createTime and fills only the field its
 * kind uses, content or photoUrl. getHtmlSpanContent turns the HTML in content into styled text
 * once and caches it in mHtmlSpanContent. During that conversion each link span is replaced with
 * an InnerWebURLSpan for the same URL.
 */
package com.torbedor.iReader.feedback.model;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.torbedor.iReader.feedback.util.InnerWebURLSpan;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.tools.LOG;

import app.util3.HtmlCompat;

public class FeedbackReplyTypeBean extends LoadMoreBean {

    /**
     * Values of type. Each factory below sets exactly one of them.
     */
    public static final int TYPE_USER_TEXT = 0;
    public static final int TYPE_APP_TEXT = 1;
    public static final int TYPE_USER_PHOTO = 2;
    public static final int TYPE_APP_PHOTO = 3;
    public static final int TYPE_REPLY_TIME = 4;

    //内容
    public String content;

    //回复截图地址
    public String photoUrl;

    //类型。0 用户 文本  ， 1 app 文本   ，2 用户 图片  ，3 app图片   4 回复时间
    public int type;

    //时间
    public String createTime;

    //html转化为Spanned文本
    public Spanned mHtmlSpanContent;

    public static FeedbackReplyTypeBean createUserTextItem(String content, String createTime) {
        FeedbackReplyTypeBean bean = new FeedbackReplyTypeBean();
        bean.type = FeedbackReplyTypeBean.TYPE_USER_TEXT;
        bean.content = content;
        bean.createTime = createTime;
        return bean;
    }

    public static FeedbackReplyTypeBean createAppTextItem(String content, String createTime) {
        FeedbackReplyTypeBean bean = new FeedbackReplyTypeBean();
        bean.type = FeedbackReplyTypeBean.TYPE_APP_TEXT;
        bean.content = content;
        bean.createTime = createTime;
        return bean;
    }

    public static FeedbackReplyTypeBean createUserPhotoItem(String photoUrl, String createTime) {
        FeedbackReplyTypeBean bean = new FeedbackReplyTypeBean();
        bean.type = FeedbackReplyTypeBean.TYPE_USER_PHOTO;
        bean.photoUrl = photoUrl;
        bean.createTime = createTime;
        return bean;
    }

    public static FeedbackReplyTypeBean createAppPhotoItem(String photoUrl, String createTime) {
        FeedbackReplyTypeBean bean = new FeedbackReplyTypeBean();
        bean.type = FeedbackReplyTypeBean.TYPE_APP_PHOTO;
        bean.photoUrl = photoUrl;
        bean.createTime = createTime;
        return bean;
    }

    /**
     * A time row carries only createTime, with no content or photo.
     */
    public static FeedbackReplyTypeBean createTimeItem(String createTime) {
        FeedbackReplyTypeBean bean = new FeedbackReplyTypeBean();
        bean.type = FeedbackReplyTypeBean.TYPE_REPLY_TIME;
        bean.createTime = createTime;
        return bean;
    }

    /**
     * Returns the cached spanned text when it is non-empty. Otherwise it parses content, or falls
     * back to the raw content when content is empty or the parsing throws.
     */
    public CharSequence getHtmlSpanContent() {
        if (!TextUtils.isEmpty(mHtmlSpanContent)) {
            return mHtmlSpanContent;
        }
        if (!TextUtils.isEmpty(content)) {
            try {
                // The parsed result is cached before the links are rewritten, so later calls reuse
                // the rewritten text.
                mHtmlSpanContent = HtmlCompat.fromHtml(content);
                URLSpan[] spans = mHtmlSpanContent.getSpans(0, mHtmlSpanContent.length(), URLSpan.class);
                // Links can only be swapped when the result is a mutable SpannableStringBuilder; a
                // plain Spanned offers no removeSpan or setSpan.
                if (mHtmlSpanContent instanceof SpannableStringBuilder && spans != null && spans.length > 0) {
                    // 将链接替换为应用内打开的链接
                    for (final URLSpan span : spans) {
                        // Start and end are read before removeSpan, because a removed span no
                        // longer reports its position.
                        int start = mHtmlSpanContent.getSpanStart(span);
                        int end = mHtmlSpanContent.getSpanEnd(span);
                        // The new span keeps the original URL and covers the same text range.
                        InnerWebURLSpan webUrlSpan = new InnerWebURLSpan(span.getURL());
                        ((SpannableStringBuilder) mHtmlSpanContent).removeSpan(span);
                        ((SpannableStringBuilder) mHtmlSpanContent).setSpan(webUrlSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                return mHtmlSpanContent;
            } catch (Exception e) {
                // On failure the exception message is logged and control falls through to return
                // the raw content.
                LOG.E("forHtml", e.getMessage());
            }
        }
        // Also reached when content is null or empty, in which case that same value is returned.
        return content;
    }
}
