/*
 * A dialog shell that inflates a fixed base layout with a title bar, a center area and a button
 * row, then lets callers fill or replace those parts and tune window size, gravity and animation
 * before showing. The constructors call init, which sets the content view, looks up the four
 * layouts and installs a cancel listener; show later applies the stored size fields to the window
 * and swaps in a listener that also reports dismissal. Cancel and dismiss go through static
 * listeners that hold the dialog weakly and forward to cancelCallback (with tag) and
 * dismissCallback. Key, touch and trackball input is also reported to the owning Activity.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;

import java.lang.ref.WeakReference;

public class CenterLayoutDialog extends BaseDialog {

    /**
     * Kept so show can check whether an Activity owner is finishing; clear sets it to null.
     */
    public Context context;
    /**
     * Zero means unset: show then picks WRAP_CONTENT or MATCH_PARENT for width and WRAP_CONTENT
     * for height.
     */
    public int width;
    public int height;
    /**
     * Defaults to Gravity.CENTER in init; it also decides the default width in show.
     */
    public int gravity;
    /**
     * Zero means no animation resource is applied to the window.
     */
    public int windowAnimations;
    public LinearLayout barLayout, centerLayout, buttonLayout, rootLayout;
    public DialogCancelListener cancelCallback;
    /**
     * Passed to cancelCallback when the dialog is cancelled.
     */
    public Object tag;
    public OutsideTouchListener outsideTouchListener;

    public CenterLayoutDialog(Context context, int theme, int windowAnimations) {
        super(context, theme);
        this.windowAnimations = windowAnimations;
        init(context);
    }

    public CenterLayoutDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public CenterLayoutDialog(Context context, int theme, int windowAnimations, int gravity) {
        super(context, theme);
        this.windowAnimations = windowAnimations;
        init(context);
        // Assigned after init because init resets gravity to CENTER; the other order would lose
        // the caller's value.
        this.gravity = gravity;
    }

    public CenterLayoutDialog(Context context, boolean cancelable, OnCancelListener cancelListener, int theme) {
        super(context, theme);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        // init and show install their own cancel listener, which runs cancelCallback, so the
        // caller's listener is run from there.
        if (cancelListener != null) {
            setCancelCallback(tag -> cancelListener.onCancel(this));
        }
        init(context);
    }

    public void init(Context context) {
        gravity = Gravity.CENTER;
        this.context = context;
        // With no context the layouts stay null, and every layout method below returns early on a
        // null layout.
        if (context == null) return;
        try {
            // A finishing Activity gets no content view; this return also skips the layout lookups
            // and onContextReady.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            setCanceledOnTouchOutside(true);// 默认点击外部可取消,如果不需要就在调用处自己设置
            setContentView(R.layout.zy_dialog_base);
        } catch (Throwable e) {

        }
        barLayout = (LinearLayout) findViewById(R.id.zy_dialog_bar_layout);
        buttonLayout = (LinearLayout) findViewById(R.id.zy_dialog_buttom_layout);
        centerLayout = (LinearLayout) findViewById(R.id.zy_dialog_center_layout);
        rootLayout = (LinearLayout) findViewById(R.id.zy_dialog_root_layout);
        // Replaces any listener set earlier, including the one from the four-argument constructor.
        setOnCancelListener(new CenterLayoutDialog.CancelListener(this));

        onContextReady(context);
    }

    /**
     * Empty hook run at the end of init once the layouts are looked up, so subclasses can add
     * their own content.
     */
    public void onContextReady(Context context) {

    }


    /**
     * The dialog takes input focus away from the Activity, so the Activity's onUserInteraction is
     * called by hand here.
     */
    private void notifyUserInteraction() {
        if (context instanceof Activity) {
            ((Activity) context).onUserInteraction();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        notifyUserInteraction();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTrackballEvent(ev);
    }

    /**
     * setCancelable(false) stops both the back key and outside touches from cancelling.
     */
    public void makeNonCancelable() {
        setCancelable(false);
    }

    /**
     * Takes effect only on the next show while the dialog is not showing, because show reads these
     * fields then.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Holds the dialog weakly; if it has been collected, a cancel does nothing.
     */
    public static class CancelListener implements OnCancelListener {
        public WeakReference<CenterLayoutDialog> ref;

        public CancelListener(CenterLayoutDialog dialog) {
            ref = new WeakReference<CenterLayoutDialog>(dialog);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            CenterLayoutDialog DialogReference = ref.get();
            if (DialogReference != null && DialogReference.cancelCallback != null) {
                DialogReference.cancelCallback.onCancelled(DialogReference.tag);
            }
        }
    }

    /**
     * Installed by show for both cancel and dismiss; each event first asks the context's Activity,
     * when it is an Activity_BookBrowser_TXT, to run hideNavigationIfNoWindow.
     */
    public static class DismissCancelListener implements OnDismissListener, OnCancelListener {
        public WeakReference<Context> contextRef;
        public WeakReference<CenterLayoutDialog> dialogRef;

        public DismissCancelListener(Context context, CenterLayoutDialog dialog) {
            contextRef = new WeakReference<>(context);
            dialogRef = new WeakReference<>(dialog);
        }

        private void notifyBookBrowser() {
            Context context = contextRef.get();
            if (context instanceof Activity_BookBrowser_TXT) {
                ((Activity_BookBrowser_TXT) context).hideNavigationIfNoWindow();
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            notifyBookBrowser();
            CenterLayoutDialog DialogReference = dialogRef.get();
            if (DialogReference != null && null != DialogReference.cancelCallback) {
                DialogReference.cancelCallback.onCancelled(DialogReference.tag);
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            notifyBookBrowser();
            CenterLayoutDialog DialogReference = dialogRef.get();
            if (DialogReference != null && DialogReference.dismissCallback != null) {
                DialogReference.dismissCallback.run();
            }
        }
    }

    /** Run once the dialog is dismissed; null for none. */
    public Runnable dismissCallback;

    /**
     * The callback runs only through DismissCancelListener, so it fires only after show has
     * installed that listener.
     */
    public void setOnDismissCallback(Runnable callback) {
        dismissCallback = callback;
    }

    public void setWindowAnimations2(int windowAnimations) {
        this.windowAnimations = windowAnimations;
    }

    public void setGravity2(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Uses MATCH_PARENT for both sides and ignores width, height and gravity; unlike show it skips
     * the finishing check and keeps the cancel listener from init.
     */
    public void showFullScreen() {
        if (!isShowing()) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attributes);
            if (windowAnimations != 0) {
                getWindow().setWindowAnimations(windowAnimations);// 设置窗口弹出动画
            }
        }
        super.show();
    }

    @Override
    public void show() {
        // Showing for an Activity that is finishing would fail, so the call is dropped.
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // Window attributes are set only on the first show; calling show while already visible
        // changes nothing.
        if (!isShowing()) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Example: width 0 with gravity BOTTOM gives MATCH_PARENT, a full-width bar; width 0
            // with CENTER gives WRAP_CONTENT.
            if (width != 0) {
                attributes.width = width;
            } else {
                if (gravity == Gravity.CENTER) {
                    attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                } else {
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                }
            }
            if (height != 0) {
                attributes.height = height;
            } else {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            attributes.gravity = gravity;
            getWindow().setAttributes(attributes);
            try {
                if (windowAnimations != 0) {
                    getWindow().setWindowAnimations(windowAnimations);// 设置窗口弹出动画
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // A new listener is made on every show. It takes over from the init listener and still
            // runs cancelCallback.
            DismissCancelListener dl = new DismissCancelListener(context, this);
            setOnCancelListener(dl);
            setOnDismissListener(dl);
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加到中心layout里
     */
    public void setCenterLayoutRes(int res) {
        if (centerLayout == null) return;
        centerLayout.removeAllViews();
        // The view is inflated with no parent, so layout params set on the inflated root are not
        // applied inside centerLayout.
        View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(res, null);
        centerLayout.addView(rootView);
    }

    /**
     * 替换中心layout的父布局里的内容
     */
    public void setRootCenterLayout(int res) {
        if (centerLayout == null) return;
        View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(res, null);
        // Clears the whole parent of centerLayout, so centerLayout itself is detached too.
        ViewGroup parent = (ViewGroup) centerLayout.getParent();
        parent.removeAllViews();
        parent.addView(rootView);
    }

    /**
     * 替换中心layout的父布局里的内容
     */
    public void replaceCenterView(View view) {
        if (centerLayout == null) return;
        ViewGroup parent = (ViewGroup) centerLayout.getParent();
        parent.removeAllViews();
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 替换中心layout的父布局里的内容
     */
    public void replaceCenterViewWithParams(View view, LinearLayout.LayoutParams params) {
        if (centerLayout == null) return;
        ViewGroup parent = (ViewGroup) centerLayout.getParent();
        parent.removeAllViews();
        parent.addView(view, params);
    }

    /**
     * 替换掉包含中心layout的容器布局
     */
    public void replaceCenterContainerView(View view) {
        replaceCenterContainer(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 替换掉包含中心layout的容器布局
     */
    public void replaceCenterContainer(View view, ViewGroup.LayoutParams params) {
        // Removes the container that holds centerLayout and puts the new view at index 1 of that
        // container's parent. This needs at least one other child there, or addView throws.
        if (centerLayout == null) return;
        ViewGroup parent = (ViewGroup) centerLayout.getParent();
        ViewGroup rootParent = (ViewGroup) parent.getParent();
        parent.removeAllViews();
        rootParent.removeView(parent);
        rootParent.addView(view, 1, params);
    }

    public View getCenterLayout() {
        return centerLayout;
    }

    /**
     * 添加到中心layout里
     */
    public void setCenterViewOnly(View view) {
        if (centerLayout == null) return;
        centerLayout.removeAllViews();
        centerLayout.addView(view);
    }

    /**
     * 添加到中心layout里
     */
    public void setCenterViewWithParams(View view, LinearLayout.LayoutParams params) {
        if (centerLayout == null) return;
        centerLayout.removeAllViews();
        centerLayout.addView(view, params);
    }

    public void setBarTitle(String title) {
        if (barLayout == null) return;
        barLayout.setVisibility(View.VISIBLE);
        // Assumes the bar's first child is a TextView; the bar is made visible before the text is
        // set.
        TextView barTextView = (TextView) barLayout.getChildAt(0);
        barTextView.setText(title);
    }

    @Override
    public void setTitle(int res) {
        if (barLayout == null) return;
        barLayout.setVisibility(View.VISIBLE);
        TextView barTextView = (TextView) barLayout.getChildAt(0);
        barTextView.setText(res);
    }

    public void setBarTextColor(int color) {
        if (barLayout == null) return;
        barLayout.setVisibility(View.VISIBLE);
        TextView barTextView = (TextView) barLayout.getChildAt(0);
        barTextView.setTextColor(color);
    }

    /**
     * Colors the parent of the bar layout, not the bar itself.
     */
    public void setBarBackgroundColor(int color) {
        if (barLayout == null) return;
        View rootView = (View) barLayout.getParent();
        rootView.setBackgroundColor(color);
    }

    public void setButtonVisibility(int visibility) {
        if (buttonLayout == null) return;
        buttonLayout.setVisibility(visibility);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Nullable
    public LinearLayout getBarLayout() {
        return barLayout;
    }

    public interface OutsideTouchListener {
        void onOutsideTouch();
    }

    @Nullable
    public TextView getConfirmTipView() {
        // Looks up the tip view by id inside centerLayout; this is null unless the current center
        // content has that id.
        if (centerLayout == null) return null;
        return (TextView) centerLayout.findViewById(R.id.alert_simple_confirm_tip);
    }

    public void setConfirmTipText(String txt) {
        if (centerLayout == null) return;
        TextView tipView = (TextView) centerLayout.findViewById(R.id.alert_simple_confirm_tip);
        if (tipView != null) tipView.setText(txt);
    }

    public void setConfirmTipRes(int res) {
        if (centerLayout == null) return;
        TextView tipView = (TextView) centerLayout.findViewById(R.id.alert_simple_confirm_tip);
        if (tipView != null) tipView.setText(res);
    }

    public void setCancelCallback(DialogCancelListener cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public Object getTag() {
        return this.tag;
    }

    public void setOutsideTouchListener(OutsideTouchListener outsideTouchListener) {
        this.outsideTouchListener = outsideTouchListener;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Dialog.onTouchEvent receives touches that no view in the window consumed; only ACTION_UP
        // is checked here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                try {
                    float xTouch = event.getX();
                    float yTouch = event.getY();
                    // Outside means beyond rootLayout's left, right, top or bottom edges, using
                    // the event's coordinates.
                    if (outsideTouchListener != null &&
                            rootLayout != null && (
                            xTouch < rootLayout.getLeft() ||
                                    xTouch > rootLayout.getRight() ||
                                    yTouch < rootLayout.getTop() ||
                                    yTouch > rootLayout.getBottom())
                    ) {
                        outsideTouchListener.onOutsideTouch();
                        // Returning here skips super.onTouchEvent for this event.
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Nullable
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * After clear, show skips the finishing check, input is no longer reported to an Activity, and
     * a cancel calls no callback.
     */
    public void clear() {
        this.context = null;
        this.cancelCallback = null;
        this.outsideTouchListener = null;
        this.tag = null;
    }
}
