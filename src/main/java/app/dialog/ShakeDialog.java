/*
 * A vibrating menu dialog whose centre holds a message and a switch inflated from a layout,
 * logging an analytics event each time it is shown.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.read.R;

/**
 * description ：摇一摇dialog
 */
public class ShakeDialog extends VibrateMenuDialog {

    public ShakeDialog(Context context, int iconResId) {
        super(context, iconResId);
        // Fills contentView, messageView and switchButton, which the base class's setMessage,
        // setSwitchText and isSwitchChecked use directly, so those calls work only after the
        // constructor returns.
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.shake_dialog_conent, null);
        messageView = (TextView) contentView.findViewById(R.id.shake_tv);
        switchButton = (Line_SwitchButton) contentView.findViewById(R.id.shake_switch);
        switchButton.setSubjectColor(context.getResources().getColor(R.color.night_color));
        setCenterViewOnly(contentView);
        switchButton.setBackgroundDrawable(
                contentView.getResources().getDrawable(R.drawable.bg_list_selector));
    }

    @Override
    public void show() {
        super.show();
        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "openbook_dialog_show", null);
    }
}
