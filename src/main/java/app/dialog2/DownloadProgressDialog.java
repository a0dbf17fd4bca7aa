/*
 * Download progress dialog: a progress bar and a percent label replace the center content of the
 * text progress dialog, with its buttons hidden. onContextReady binds both views, and setProgress
 * and setPercentText update them, doing nothing before binding.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbedor.read.R;

/**
 * 下载的进度 progressBar
 */
public class DownloadProgressDialog extends TextProgressDialog {

    /**
     * Null until onContextReady inflates download_progress; both setters check for this.
     */
    public ProgressBar progressBar;
    public TextView percentText;

    public DownloadProgressDialog(Context context) {
        super(context, R.style.DialogYesDimEnabled);
    }

    public DownloadProgressDialog(Context context, int view, int resourceId) {
        super(context, view, resourceId);
    }

    public DownloadProgressDialog(Context context, int mTheme) {
        super(context, mTheme);
    }

    public DownloadProgressDialog(Context context, int layoutId, int confirmAreaId, int cancelAreaId) {
        super(context, layoutId, confirmAreaId, cancelAreaId);
    }

    public DownloadProgressDialog(Context context, boolean mDimEnabled, DialogInterface.OnCancelListener listener, int mTheme) {
        super(context, mDimEnabled, listener, mTheme);
    }

    public void showNow(int message, Object[] itemvalue) {
        super.show();
    }

    /**
     * 设置下载提示文字。由百分比数字及%构成。
     *
     * @param text 要显示的数字。
     */
    public void setPercentText(int text) {
        if (percentText != null) {
            // A percent sign is appended to the number, so 42 displays as "42%".
            percentText.setText(String.valueOf(text) + "%");
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 设置正在下载的进度条。
     *
     * @param progress 要显示的百分比。
     */
    public void setProgress(int progress) {
        if (progressBar != null) {
            // ProgressBar clamps the value to its range, which is 0 to 100 unless the layout sets
            // another maximum.
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onContextReady(Context context) {
        ViewGroup linearLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.download_progress, null);
        // The inherited buttons are hidden and the inflated layout becomes the only center
        // content.
        setButtonVisibility(View.GONE);
        progressBar = linearLayout.findViewById(R.id.pb_app_download);
        percentText = linearLayout.findViewById(R.id.progress_value_id);
        setCenterViewOnly(linearLayout);
    }
}
