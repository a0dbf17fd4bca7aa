/*
 * Appends a styled hint to a given TextView whose trailing part acts as a link. Tapping that part
 * opens a FeedbackDialog, and confirming the dialog sends the entered book and author names as
 * query parameters of an HTTP GET made through the platform. The constructor builds the dialog
 * before the span because the span's click handler shows that dialog. Touches on the text go to
 * the inner TouchMovement, which tracks the press, draws the span's pressed colors, and lets the
 * click through only when the finger stayed on the span and moved no farther than the system touch
 * slop.
 */
package app.search;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Plug.IHttpEvent;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.tools.Util;

import net.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Hint text with a clickable part that opens the feedback dialog and sends its input.
 */
public class FeedbackHintView {

    public Context context;
    public TextView hintView;
    public FeedbackDialog feedbackDialog;
    public IPlatform platform;
    public String defaultBookName;

    /**
     * Treats the keyboard as open when the root view's bottom lies more than 128 dp below the
     * bottom of the visible window frame. At density 3 that is 384 pixels, so a 500-pixel gap
     * counts as shown and a 200-pixel gap does not.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 128;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    public FeedbackHintView(Context context, IPlatform platform, TextView hintView) {
        this.hintView = hintView;
        this.platform = platform;
        this.context = context;
        this.setupDialog();
        this.setupSpan();
    }

    private void setupSpan() {
        // Normal and pressed text use the same color resource, so a press shows only through the
        // translucent background.
        ActionSpan span = new ActionSpan(context.getResources().getColor(R.color.md_text_color),
                context.getResources().getColor(R.color.md_text_color),
                context.getResources().getColor(R.color.general_share_color__33000000)) {

            /**
             * when the span is clicked
             */
            @Override
            public void onSpanClick() {
                feedbackDialog.show();
            }
        };

        appendClickableText(hintView, R.string.search_result_goto_feedback_head,
                R.string.search_result_goto_feedback_tail, span);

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
        // Only the ending is clickable: a 10-character head and a 4-character ending give a span
        // over [10, 14). INCLUSIVE_EXCLUSIVE lets text inserted at its start join the span, while
        // text inserted at its end stays outside.
        int spanStart = head.length();
        int spanEnd = spanStart + ending.length();
        spanBuilder.append(head).append(ending);
        spanBuilder.setSpan(actionSpn, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // append adds to whatever text the view already has instead of replacing it.
        view.append(spanBuilder);
        // TouchMovement takes over touch handling of the text, so the pressed look and the slop
        // check apply.
        view.setMovementMethod(new TouchMovement());
        view.setLongClickable(false);
    }

    /**
     * create dialog
     *
     */
    private void setupDialog() {
        feedbackDialog = new FeedbackDialog(context);
        feedbackDialog.setBookName(defaultBookName);
        feedbackDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The names are sent as parameters named "author" and "book". They are read from
                // the dialog after it has already dismissed itself.
                Map<String,String> params =  new HashMap<>();
                params.put("author", feedbackDialog.getAuthorName());
                params.put("book", feedbackDialog.getBookNameText());
                String feedbackUrl = UrlBuilder.buildUrl("https://api.search.example/app/app.php?ca=ClientApi_Search.searchEmpty", params);
                // The alternate endpoint is chosen only in the dev flavour and only when the
                // stored "test_config_env" setting equals "debug", ignoring case. A missing
                // setting reads as "release" and keeps the default endpoint.
                if (Util.isDevFlavour()
                        && "debug".equalsIgnoreCase(SPHelper.getInstance().getString("test_config_env", "release"))) {
                    feedbackUrl = UrlBuilder.buildUrl("https://api-debug.search.example/app/app.php?ca=ClientApi_Search.searchEmpty", params);
                }
                // The platform appends its own URL parameters before the GET starts.
                platform.startHttpGet(platform.appendURLParam(feedbackUrl), false, new IHttpEvent() {
                    @Override
                    public void onHttpEventSuccess(Object jsonObj) {

                    }

                    @Override
                    public void onHttpEventError(int errCode, String errMsg) {

                    }
                });
            }
        });
    }

    /**
     * A ClickableSpan whose drawing follows the pressed flag and whose click can be vetoed by
     * clearing clickable; TouchMovement sets both flags.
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
            // A vetoed click is swallowed once and the flag is reset, so the next tap on the span
            // works again.
            if (!clickable) {
                clickable = true;
                return;
            }
            onSpanClick();
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(pressed ? pressedColor : normalColor);
            // A background of 0 is fully transparent, so an unpressed span has no highlight.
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
         * Gesture state kept across the events of one touch sequence: the span under the first
         * press, the last point seen, and the total path length moved so far.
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
            // Reset here so the next gesture starts counting from zero.
            movedDistance = 0;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                // Null when the press lands outside the span; later events of that gesture then
                // press and click nothing.
                pressedSpan = findSpanAt(widget, buffer, event);

                lastX = event.getX();
                lastY = event.getY();

                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    // While the finger is down, the span's range becomes the buffer selection.
                    Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(pressedSpan),
                            buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                ActionSpan moveSpan = findSpanAt(widget, buffer, event);

                // Adds the straight-line step since the last event, so the total is path length,
                // not displacement: a move of (3, 4) out and the same move back counts 5 + 5 = 10,
                // not 0.
                double distance = Math.sqrt(Math.pow(lastX - event.getX(), 2)
                        + Math.pow(lastY - event.getY(), 2));
                movedDistance += distance;
                lastX = event.getX();
                lastY = event.getY();

                // moving distance out of touch slop, cancel clickable
                if (movedDistance > ViewConfiguration.get(context)
                        .getScaledTouchSlop()) {
                    // Once the total passes the scaled touch slop, the click is vetoed, but the
                    // span stays pressed until the finger leaves it or lifts.
                    if (pressedSpan != null) {
                        pressedSpan.setClickable(false);
                    }
                }

                // Leaving the span ends the press at once; later moves and the lift then find no
                // pressed span and do not click.
                if (pressedSpan != null && moveSpan != pressedSpan) {
                    releasePressed();
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // Up, cancel and any other action end the gesture here. On an up event the
                // superclass calls onClick of the span under the finger, where a vetoed click is
                // dropped.
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);

                    // notify onClick
                    super.onTouchEvent(widget, buffer, event);
                }
                // Clears the pressed state and the veto after the superclass has had its chance to
                // click, so nothing carries into the next gesture.
                releasePressed();
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
            // Every event is reported as handled, including touches outside the span.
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

            // Maps view coordinates into layout coordinates: a touch at x = 50 with 10 pixels of
            // left padding and no scroll lands at x = 40 in the text layout.
            eventX -= widget.getTotalPaddingLeft();
            eventY -= widget.getTotalPaddingTop();

            eventX += widget.getScrollX();
            eventY += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(eventY);
            int off = layout.getOffsetForHorizontal(line, (int) eventX);

            // Looks up ActionSpans at that single character offset and returns the first one, or
            // null when none covers it.
            ActionSpan[] link = buffer.getSpans(off, off, ActionSpan.class);
            ActionSpan span = null;

            if (link.length > 0) {
                span = link[0];
            }
            return span;
        }
    }

}
