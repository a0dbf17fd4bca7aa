/*
 * Wraps a ViewStub that is inflated on first use into an error or empty-state view. showError
 * shows a load-error message with the part after the full-width comma coloured, and a tap on that
 * text hides the view and calls the retry listener. setContent stores an icon and a text that
 * setVisible(VISIBLE) applies instead. Applying that content resets clickBound, so the next
 * showError rewrites the retry text and listener.
 */
package app.store.callback;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class ErrorView {
    public ViewStub viewStub;
    public View.OnClickListener retryListener;
    public View rootView;
    public TextView textView;
    public ImageView iconView;

    public @DrawableRes int iconRes;
    public @StringRes int textRes;
    /**
     * True once showError has set the retry text and listener, so repeated calls skip rebuilding
     * them.
     */
    public Boolean clickBound = false;

    public ErrorView(ViewStub viewStub, View.OnClickListener retryListener) {
        this.viewStub = viewStub;
        this.retryListener = retryListener;
    }

    /**
     * Inflates at most once. A stub with no parent has already been inflated or detached, so
     * rootView stays null and the public methods return without showing anything.
     */
    private void inflateIfNeeded() {
        if (rootView != null) {
            return;
        }
        if (viewStub == null || viewStub.getParent() == null) {
            return;
        }
        rootView = viewStub.inflate();

        textView = rootView.findViewById(R.id.net_error_tv);
        iconView = rootView.findViewById(R.id.net_error_iv);
    }

    private void applyContent() {
        // The applied content replaces the retry text, so the flag is cleared for showError to
        // restore it.
        clickBound = false;
        rootView.setVisibility(View.VISIBLE);
        // A 0 icon hides the icon, and a 0 text falls back to the no-content tip.
        if (iconRes != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconRes);
        } else {
            iconView.setVisibility(View.GONE);
        }
        if (textRes != 0) {
            textView.setText(textRes);
        } else {
            textView.setText(R.string.list_no_content_tip);
        }
    }

    /**
     * 提供默认Error视图
     */
    public static ErrorView create(ViewStub viewStub, View.OnClickListener retryListener) {
        return new ErrorView(viewStub, retryListener);
    }

    public void showError() {
        inflateIfNeeded();
        if (rootView == null) {
            return;
        }
        if (!clickBound) {
            rootView.setVisibility(View.VISIBLE);
            // The root's click listener is cleared, so only a tap on the text triggers a retry.
            rootView.setOnClickListener(null);

            String text = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder sb = new SpannableStringBuilder(text);
            // For a text of the form A，B the span covers B; with no full-width comma, indexOf
            // returns -1 and the span starts at 0, colouring the whole text.
            int indexOf = text.indexOf('，');
            sb.setSpan(new ForegroundColorSpan(APP.getResources().getColor(R.color.md_text_color)),
                    indexOf + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(sb);
            textView.setOnClickListener(v -> {
                rootView.setVisibility(View.GONE);
                if (retryListener != null) {
                    retryListener.onClick(v);}
            });
            clickBound = true;
        }
        rootView.setVisibility(View.VISIBLE);
        // The icon is forced visible because applyContent may have hidden it when iconRes was 0.
        iconView.setVisibility(View.VISIBLE);
    }

    /**
     * Only stores the values; they appear on the next setVisible(View.VISIBLE).
     */
    public void setContent(@DrawableRes int iconRes, @StringRes int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    /**
     * VISIBLE inflates the view and applies the content. Any other value, INVISIBLE included,
     * hides the view with GONE, and it does nothing before inflation.
     */
    public void setVisible(int visibility) {
        if (visibility == View.VISIBLE) {
            inflateIfNeeded();
            if (rootView == null) {
                return;
            }
            applyContent();
            rootView.setVisibility(View.VISIBLE);
        } else {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
        }
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }
}
