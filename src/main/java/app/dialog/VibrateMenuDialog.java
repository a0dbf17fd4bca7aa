/*
 * A context-menu dialog that vibrates for 300 ms before each show and exposes a message view, a
 * switch and up to three bottom buttons. Subclasses must fill contentView, messageView and
 * switchButton, since the message and switch methods dereference them without checks. The button
 * getters look views up in rootLayout and can return null when a view is absent, which is why
 * callers test them.
 */
package app.dialog;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.read.R;
import view.listener.ViewVisibilityListener;

public class VibrateMenuDialog extends ZYContextMenu {

    public View contentView;
    public TextView messageView;
    public Line_SwitchButton switchButton;
    public Vibrator vibrator;

    public VibrateMenuDialog(Context context, int colorId) {
        super(context);
        // May be null when the service is unavailable; show checks for that.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        initColors(colorId);
        // The right button gets the same enabled-state color list used in initColors.
        if (getRightButton() != null) {
            getRightButton().setTextColor(getContext().getResources()
                    .getColorStateList(R.color.select_color_enable_mdcolor_alphamd));
        }
    }

    /**
     * Left empty; the bottom buttons here are set up through setButtonsFromArray in initColors.
     */
    @Override
    public void initButtons() {
    }

    public TextView getLeftButton() {
        try {
            return rootLayout.findViewById(R.id.dialog_bottom_middle) == null
                    ? new TextView(getContext())
                    : (TextView) rootLayout.findViewById(R.id.dialog_bottom_left);
        } catch (Exception e) {
            return new TextView(getContext());
        }
    }

    /**
     * Without a middle view the left view is returned, so a two-button layout still yields a
     * target; a failed cast yields a detached TextView.
     */
    public TextView getMiddleButton() {
        try {
            return rootLayout.findViewById(R.id.dialog_bottom_middle) != null
                    ? (TextView) rootLayout.findViewById(R.id.dialog_bottom_middle)
                    : (TextView) rootLayout.findViewById(R.id.dialog_bottom_left);
        } catch (Exception e) {
            return new TextView(getContext());
        }
    }

    public TextView getRightButton() {
        try {
            return (TextView) rootLayout.findViewById(R.id.dialog_bottom_right);
        } catch (Exception e) {
            return new TextView(getContext());
        }
    }

    public boolean isSwitchChecked() {
        return switchButton.isChecked();
    }

    public void initColors(int iconResId) {
        setButtonsFromArray(iconResId, new Boolean[]{false, false, true}, getContext().getResources().getColor(R.color.select_color_enable_mdcolor_alphamd),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                APP.getResources().getColor(R.color.color_font_default_title_dialog));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setSwitchListener(ViewVisibilityListener listener) {
        switchButton.setListenerCheck(listener);
    }

    /**
     * Attaches one listener to all three slots. In a layout without a middle view, the middle
     * getter returns the left view, so the left view gets it twice with the same result.
     */
    public void setButtonListener(View.OnClickListener listener) {
        if (getRightButton() != null) {
            getRightButton().setOnClickListener(listener);
        }

        if (getMiddleButton() != null) {
            getMiddleButton().setOnClickListener(listener);
        }

        if (getLeftButton() != null) {
            getLeftButton().setOnClickListener(listener);
        }
    }

    public void setSwitchText(String text, boolean isChecked) {
        switchButton.setTextWithState(text, isChecked);
    }

    @Override
    public void show() {
        if (vibrator != null) {
            vibrator.vibrate(300);
        }
        super.show();
    }
}
