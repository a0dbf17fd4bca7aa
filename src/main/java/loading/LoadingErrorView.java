package loading;

import android.view.View;
import android.view.ViewStub;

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
