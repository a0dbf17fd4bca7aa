/*
 * A vibrating menu dialog that, once its options are built, keeps as its line spacing the value of
 * the option marked with the switch-on icon.
 */
package app.dialog;

import android.content.Context;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.read.R;

import java.util.ArrayList;

public class LineSpacingDialog extends VibrateMenuDialog {
    public int mLineSpacing;

    public LineSpacingDialog(Context context, int colorId) {
        super(context, colorId);
    }

    public void setLineSpacing(int aliquotValue) {
        mLineSpacing = aliquotValue;
    }

    public int getLineSpacing() {
        return mLineSpacing;
    }

    @Override
    public void buildWithTitle(String title, ArrayList<Aliquot> aliquots, int margin,
                               int buttonCount, ListenerSlideText listener) {
        super.buildWithTitle(title, aliquots, margin, buttonCount, listener);

        // Scans every option after the base build. With several marked, the last one wins; with
        // none, the field keeps its previous value, 0 if never set.
        for (Aliquot aliquot : aliquots) {
            if (aliquot.mSrcRightDrawableId == R.drawable.switch_on) {
                setLineSpacing(aliquot.mAliquotValue);
            }
        }
    }
}
