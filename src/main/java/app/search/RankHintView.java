/*
 * Appends a hint to a given TextView whose trailing part acts as a link that sends the platform to
 * a channel. The channel id comes from setChannelId and is read only at click time, so it can be
 * set or changed after construction; until then it is null. The span and touch classes follow the
 * same pattern as the feedback hint. TouchMovement tracks one touch sequence and shows the span
 * pressed while the finger is on it. It passes the click through only if the finger stays on the
 * span and within the touch slop.
 */
package app.search;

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

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.search.R;

/**
 * Hint text with a clickable part that opens a channel.
 */
public class RankHintView {

    public Context context;
    public TextView hintView;
    public IPlatform platform;
    public String channelId;

    public RankHintView(Context context, IPlatform platform, TextView hintView) {
        this.hintView = hintView;
        this.platform = platform;
        this.context = context;
        this.setupText();
    }


    private void setupText() {
        ActionSpan span = new ActionSpan(context.getResources().getColor(R.color.md_text_color),
                context.getResources().getColor(R.color.md_text_color),
                context.getResources().getColor(R.color.general_share_color__33000000)) {

            /**
             * when the span is clicked
             */
            @Override
            public void onSpanClick() {
                // Reads channelId when tapped, not when the span is built.
                platform.gotoChannel(channelId);
            }
        };

               // The head string stays plain and only the tail is clickable: a 6-character head
               // and an 8-character tail give a span over offsets [6, 14).
               appendClickableText(hintView, R.string.search_result_goto_rank_head,
                       R.string.search_result_goto_rank_tail, span);

    }

    private void showView() {
        hintView.setVisibility(View.VISIBLE);
    }

    public void setVisible(boolean isShow) {
        if (isShow) {
            showView();
        } else {
            hideView();
        }
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    private void hideView() {
        hintView.setVisibility(View.GONE);
    }

    /**
     * @param view
     * @param headId    the id of the head of the ClickableSpan
     * @param endingId  the id of the ending of the ClickableSpan
     * @param actionSpn the Span implemented by subclass of ActionSpan
     */
    private void appendClickableText(TextView view, int headId, int endingId, ActionSpan actionSpn) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        String head = context.getResources().getString(headId);
        String ending = context.getResources().getString(endingId);
        int spanStart = head.length();
        int spanEnd = spanStart + ending.length();
        spanBuilder.append(head).append(ending);
        spanBuilder.setSpan(actionSpn, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Adds to the view's current text rather than replacing it.
        view.append(spanBuilder);

        // The custom movement method handles all touches on the text, giving the pressed look and
        // the slop check.
        view.setMovementMethod(new TouchMovement());

        view.setLongClickable(false);
    }

    /**
     * Its own span type; findSpanAt in this class filters getSpans on exactly this inner class, so
     * spans of other classes are not matched.
     */
    public abstract class ActionSpan extends ClickableSpan {

        public int normalColor;
        public int pressedColor;
        public int pressedBgColor;
        public boolean pressed;
        public boolean clickable = true;

        /**
         * @param normalColor
         * @param pressedColor
         * @param pressedBgColor
         */
        public ActionSpan(int normalColor, int pressedColor, int pressedBgColor) {
            super();
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
            this.pressedBgColor = pressedBgColor;
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }


        /**
         * implemented by subclass, when the span is clicked
         */
        abstract public void onSpanClick();

        @Override
        public void onClick(View widget) {
            // A click vetoed by a drag is dropped once and the flag is reset, so the span works
            // again at the next tap.
            if (!clickable) {
                clickable = true;
                return;
            }
            onSpanClick();
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            // Both colors come from the same resource, so a press changes only the background,
            // which is 0 (transparent) when not pressed.
            ds.setColor(pressed ? pressedColor : normalColor);
            ds.bgColor = pressed ? pressedBgColor : 0;
            ds.setUnderlineText(false);
        }

        /**
         * when touch the point within the span region but move to outside
         * before motion finished, the clicking event should be cancelled
         *
         * @param clickable
         */
        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }

    }

    /**
     * the movement handler for clickable span
     */
    public class TouchMovement extends LinkMovementMethod {

        /**
         * State for one touch sequence: the span first pressed, the previous touch point and the
         * running path length.
         */
        public ActionSpan pressedSpan;
        public float lastX;
        public float lastY;
        public float movedDistance;

        /**
         * make the pressed span clickable and unpressed again
         */
        private void releasePressed() {
            if (pressedSpan != null) {
                pressedSpan.setClickable(true);
                pressedSpan.setPressed(false);
            }
            movedDistance = 0;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                // Null when the press misses the span; such a gesture never clicks.
                pressedSpan = findSpanAt(widget, buffer, event);

                lastX = event.getX();
                lastY = event.getY();

                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    // The span's text range becomes the buffer selection while it is held.
                    Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(pressedSpan),
                            buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                ActionSpan moveSpan = findSpanAt(widget, buffer, event);

                // Euclidean step from the previous point, added to a running total; moving 6
                // pixels right and 6 back counts 12, not 0.
                double distance = Math.sqrt(Math.pow(lastX - event.getX(), 2)
                        + Math.pow(lastY - event.getY(), 2));
                movedDistance += distance;
                lastX = event.getX();
                lastY = event.getY();

                // moving distance out of touch slop, cancel clickable
                if (movedDistance > ViewConfiguration.get(context)
                        .getScaledTouchSlop()) {
                    if (pressedSpan != null) {
                        pressedSpan.setClickable(false);
                    }
                }

                // Leaving the span restores it here directly, not through releasePressed, so
                // movedDistance is not reset at this point; it is zeroed when the gesture ends.
                if (pressedSpan != null && moveSpan != pressedSpan) {
                    pressedSpan.setClickable(true);
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // On an up event the superclass calls onClick of the span under the finger, and a
                // vetoed click is dropped there.
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);

                    // notify onClick
                    super.onTouchEvent(widget, buffer, event);
                }
                // Runs for every ending event, whether or not a span was pressed, so the distance
                // total starts from zero next time.
                releasePressed();
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
            // Every event is reported as handled.
            return true;
        }

        /**
         * find the span touched
         *
         * @param widget
         * @param buffer
         * @param event
         * @return
         */
        private ActionSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
            int eventX = (int) event.getX();
            int eventY = (int) event.getY();

            // Subtracting total padding and adding scroll maps the touch into layout space: y = 30
            // with 8 pixels of top padding and 12 pixels scrolled gives 34.
            eventX -= widget.getTotalPaddingLeft();
            eventY -= widget.getTotalPaddingTop();

            eventX += widget.getScrollX();
            eventY += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(eventY);
            int off = layout.getOffsetForHorizontal(line, (int) eventX);

            // Returns the first ActionSpan at the character offset under the touch, or null when
            // there is none.
            ActionSpan[] link = buffer.getSpans(off, off, ActionSpan.class);
            ActionSpan span = null;

            if (link.length > 0) {
                span = link[0];
            }
            return span;
        }
    }

}
