package guide;

import android.view.View;

/**
 * A guide popup shown over the reader's menu: the first tap only takes the guide away.
 */
public class GuidePopup extends app.guide.GuidePopup {

    public GuidePopup(View contentView) {
        super(contentView);
    }

    public boolean isGuideShowing() {
        return isShowing();
    }

    /** Takes the guide away; true when it was showing. */
    public boolean dismissGuide() {
        if (!isShowing()) {
            return false;
        }
        dismiss();
        return true;
    }
}
