/*
 * Builds TextView text with clickable spans whose colors change while pressed, plus a touch
 * handler that drives them. The append helpers attach PushableLinkSpan instances to a
 * SpannableStringBuilder, append it, and install a new SpanMovementMethod. During a gesture the
 * movement method finds the span under the finger and marks it pressed and selected. It turns the
 * span's click off once the finger has travelled past the touch slop. On release it passes the
 * event to LinkMovementMethod, which calls the span's onClick. Because they share the pressed and
 * clickEnabled flags, a span disabled by a drag swallows one click and is then re-enabled.
 */
package app.ui;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import app.util.StringUtils;

/**
 * 点击文字控制的工具类
 *
 */
public class LinkSpanUtil {

    /**
     * Keeps per-gesture state in its fields; the append helpers create a fresh instance for each
     * TextView they set up.
     */
    public static class SpanMovementMethod extends LinkMovementMethod {

        /**
         * Used only to read the scaled touch slop on each move event.
         */
        public Context context;
        /**
         * 最后一次记录的点击或滑动的点
         */
        public float lastX, lastY;
        /**
         * 滑动的距离
         */
        public float totalMovement;
        /**
         * 按下时，拿取到的点击事件
         */
        public PushableLinkSpan pressedSpan;

        public SpanMovementMethod(Context context) {
            this.context = context;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // Down starts a new gesture: travelled distance is reset and the start point kept, and
            // if a span is hit it is drawn pressed and its text range selected.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 按下
                pressedSpan = findSpanAt(widget, buffer, event);
                totalMovement = 0;
                lastX = event.getX();
                lastY = event.getY();
                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                    widget.setPressed(true);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // 滑动
                PushableLinkSpan pushableLinkSpan = findSpanAt(widget, buffer, event);
                float dx = lastX - event.getX();
                float dy = lastY - event.getY();
                // 刷新滑动后的点
                totalMovement += Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
                lastX = event.getX();
                lastY = event.getY();
                // Read on every move; once the accumulated path exceeds it (say 10 against a slop
                // of 8) the pressed span loses its click, so lifting the finger later does not
                // reach onSpanClicked.
                int scaledPagingTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
                if (totalMovement > scaledPagingTouchSlop) {
                    if (pressedSpan != null) {
                        pressedSpan.setClickEnabled(false);
                    }
                }

                // Leaving the pressed span, or sliding onto another span, drops the press and
                // selection for the rest of the gesture; the new span is not pressed, so the
                // release does nothing.
                if (pressedSpan != null && pushableLinkSpan != pressedSpan) {
                    clearPressedSpan();
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // 放开
                if (pressedSpan != null) {
                    // Up, cancel and any other action end the gesture; only a still-pressed span
                    // gets the event forwarded to LinkMovementMethod, which on up calls its
                    // onClick, where a drag-disabled click is consumed.
                    pressedSpan.setPressed(false);
                    super.onTouchEvent(widget, buffer, event);
                }
                // Re-enables the click and clears the pressed state in every case, so no span
                // carries a disabled click into the next gesture.
                clearPressedSpan();
                pressedSpan = null;
                Selection.removeSelection(buffer);
                widget.setPressed(false);
            }
            // Every event is reported as consumed, whether or not a span was hit.
            return true;
        }

        /**
         * Restores click and normal drawing on the current span and resets the travelled distance;
         * callers null the field themselves.
         */
        private void clearPressedSpan() {
            if (pressedSpan != null) {
                pressedSpan.setClickEnabled(true);
                pressedSpan.setPressed(false);
                totalMovement = 0;
            }
        }

        /**
         * Maps the touch point into layout coordinates by removing total padding and adding
         * scroll, then takes the character offset on that line and returns the first
         * PushableLinkSpan covering it, or null.
         */
        private PushableLinkSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            PushableLinkSpan[] links = buffer.getSpans(off, off, PushableLinkSpan.class);
            PushableLinkSpan pressedSpan = null;
            if (links.length > 0) {
                pressedSpan = links[0];
            }
            return pressedSpan;
        }
    }

    /**
     * 添加可点击文字的快捷方法
     * @param textView 父控件
     * @param context 上下文
     * @param beforeId 点击前的文字
     * @param spanId 添加可点击的文字
     * @param pushableLinkSpan 点击实现
     */
    public static void appendClickableText(TextView textView, Context context, int beforeId, int spanId,
                                           PushableLinkSpan pushableLinkSpan) {
        // The span covers only the second string: a 10-character before string and a 4-character
        // span string give the range 10 to 14 inside the builder, which is then appended after any
        // text already in the view.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String beforeString = context.getResources().getString(beforeId);
        String spanString = context.getResources().getString(spanId);
        int start = beforeString.length();
        int end = start + spanString.length();
        sb.append(beforeString);
        sb.append(spanString);
        sb.setSpan(pushableLinkSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.append(sb);
        // Each call installs a new movement method, replacing any previous one.
        textView.setMovementMethod(new SpanMovementMethod(context));
        textView.setLongClickable(false);
    }

    /**
     * 添加两段可点击文字的快捷方法
     * @param textView 父控件
     * @param context 上下文
     * @param content 内容
     * @param title1 可点击标题1
     * @param pushableLinkSpan1 点击实现1
     * @param title2 可点击标题2
     * @param pushableLinkSpan2 点击实现2
     */
    public static void appendTwoClickableTexts(TextView textView, Context context, String content,
                                               String title1, PushableLinkSpan pushableLinkSpan1,
                                               String title2, PushableLinkSpan pushableLinkSpan2) {
        // title1 must occur in content: indexOf returns -1 otherwise and the span range would
        // start before the text. Only the first occurrence is linked, so a title repeated in
        // content gets one span.
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        int start1 = content.indexOf(title1);
        int end1 = start1 + title1.length();
        sb.setSpan(pushableLinkSpan1, start1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second link is optional: it is added only when title2 passes the StringUtils check
        // and a second span is given.
        if (StringUtils.isNotNullLiteral(title2)) {
            int start2 = content.indexOf(title2);
            int end2 = start2 + title2.length();
            if (pushableLinkSpan2 != null) {
                sb.setSpan(pushableLinkSpan2, start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        textView.append(sb);
        textView.setMovementMethod(new SpanMovementMethod(context));
        textView.setLongClickable(false);
    }

    /**
     * Subclasses supply onSpanClicked; drawing reads the pressed flag and clicking reads
     * clickEnabled, both set by SpanMovementMethod.
     */
    public static abstract class PushableLinkSpan extends ClickableSpan {
        public final int normalColor;
        public final int pressedColor;
        public final int pressedBgColor;

        public boolean clickEnabled = true;
        public boolean pressed;

        /**
         *
         * @param normalColor 文字正常颜色
         * @param pressedColor 文字按下颜色
         * @param pressedBgColor 背景按下颜色
         */
        public PushableLinkSpan(int normalColor, int pressedColor, int pressedBgColor) {
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
            this.pressedBgColor = pressedBgColor;
        }

        /**
         * override this method for receiving click event
         */
        public abstract void onSpanClicked();

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        @Override
        public void onClick(View widget) {
            // A click arriving while disabled is dropped and the flag reset, so only the one click
            // following a drag is lost.
            if (!clickEnabled) {
                clickEnabled = true;
                return;
            }
            onSpanClicked();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(pressed ? pressedColor : normalColor);
            // A background of 0 is fully transparent in ARGB, so unpressed text has no fill;
            // underline is removed in both states.
            ds.bgColor = pressed ? pressedBgColor : 0;
            ds.setUnderlineText(false);
        }

        public void setClickEnabled(boolean clickEnabled) {
            this.clickEnabled = clickEnabled;
        }
    }

    /**
     * 设置加粗
     * @param textView TextView
     */
    public static void setBoldText(TextView textView) {
        // Fake bold is set on the view's paint, so all text in the view becomes bold, not only the
        // spans; a null view is ignored.
        if (textView != null) {
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(true); // 加粗处理
            textView.postInvalidate();
        }
    }
}
