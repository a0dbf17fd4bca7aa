package loading;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.read.R;

/**
 * The load-error page of a list screen, inflated from its stub on first show; tapping it retries.
 */
public class LoadingErrorView {
    public final ViewStub stub;
    public final View.OnClickListener retryListener;
    public View view;

    public LoadingErrorView(ViewStub stub, View.OnClickListener retryListener) {
        this.stub = stub;
        this.retryListener = retryListener;
    }

    public static LoadingErrorView inflate(ViewStub stub, View.OnClickListener retryListener) {
        return new LoadingErrorView(stub, retryListener);
    }

    public static LoadingErrorView create(ViewStub stub, View.OnClickListener retryListener) {
        return inflate(stub, retryListener);
    }

    public void showError() {
        show();
    }

    public void hideLoading() {
        hide();
    }

    /** Shows the page with an empty-list picture and text instead of the error. */
    public void showEmpty(int iconRes, int textRes) {
        show();
        if (view == null) {
            return;
        }
        ((ImageView) view.findViewById(R.id.net_error_iv)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.net_error_tv)).setText(textRes);
    }

    /** Shows or hides the page's button area. */
    public void setButtonVisible(boolean visible) {
        if (view != null) {
            view.findViewById(R.id.net_error_container).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Sets the space (px) above the page's picture. */
    public void setEmptyTopMargin(int topMargin) {
        if (view != null) {
            View icon = view.findViewById(R.id.net_error_iv);
            ViewGroup.LayoutParams lp = icon.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = topMargin;
                icon.setLayoutParams(lp);
            }
        }
    }

    public void show() {
        if (view == null) {
            if (stub == null || stub.getParent() == null) {
                return;
            }
            view = stub.inflate();
            view.setOnClickListener(v -> {
                hide();
                retryListener.onClick(v);
            });
        }
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
