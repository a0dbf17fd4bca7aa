/*
 * Loading dialog showing only a message in the center: buttons hidden, bar background transparent,
 * paddings zeroed and no cancel on an outside touch. The message can be set before the view
 * exists; it is kept in the message field and applied in onCreate, or written straight to the view
 * once bound.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 加载进度的dialog
 */
public class TextProgressDialog extends CenterLayoutDialog {

    public TextView messageText;
    public String message;

    public TextProgressDialog(Context context) {
        super(context, R.style.DialogFullScreen);
        // The one-argument constructor uses the full-screen style and centers the dialog.
        setGravity2(Gravity.CENTER);
    }

    public TextProgressDialog(Context context, int mTheme) {
        super(context, mTheme);
    }

    public TextProgressDialog(Context context, int layoutId, int confirmAreaId, int cancelAreaId) {
        super(context, layoutId, confirmAreaId, cancelAreaId);
    }

    public TextProgressDialog(Context context, int view, int resourceId) {
        super(context, view, resourceId);
    }

    public TextProgressDialog(Context context, boolean mDimEnabled, DialogInterface.OnCancelListener listener, int mTheme) {
        super(context, mDimEnabled, listener, mTheme);
    }

    public void setMessage(String value) {
        this.message = value;
        if (messageText != null) messageText.setText(value);
    }

    public void setMessageResId(int resId) {
        // Resolves the string resource now and stores it like setMessage.
        this.message = APP.getString(resId);
        if (messageText != null) messageText.setText(message);
    }

    public void setMessageVisible(boolean isVisbile) {
        if (messageText != null) messageText.setVisibility(isVisbile ? View.VISIBLE : View.GONE);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored non-empty message is copied to the view here, covering setMessage calls made
        // before the view was bound.
        if (this.message != null && !this.message.equals("")) messageText.setText(this.message);
        setCanceledOnTouchOutside(false);// No it can't be canceled
    }

    @Override
    public void onContextReady(Context context) {
        ViewGroup linearLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.base_text_progress, null);

        setButtonVisibility(View.GONE);
        setBarBackgroundColor(context.getResources().getColor(R.color.transparent));
        messageText = linearLayout.findViewById(R.id.alert_text_show_id);
        setGravity2(Gravity.CENTER);
        setCenterViewOnly(linearLayout);
        // Padding on the center and root layouts is cleared so the progress view is not inset;
        // each is skipped if null.
        if (centerLayout != null) centerLayout.setPadding(0, 0, 0, 0);
        if (rootLayout != null) rootLayout.setPadding(0, 0, 0, 0);
    }
}
