/*
 * Shows a full-screen popup with the state of a three-day new-user gift, read as one packed int
 * from SPHelper. initView inflates the layout and hands each day's two-bit state and its views to
 * bindDayState. bindDayState picks the got or unget images, the text colour and the label.
 * showPopup anchors the popup on the current activity, records that it was shown for the saved
 * register interval and raises PromoDialogManager.dialogTipChecked. The dismiss listener lowers
 * that flag again.
 */
package app.newuser;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import app.promo.PromoDialogManager;

public class NewUserGiftPopup extends BasePopupWindow {
    /**
     * Read once at construction, defaulting to 0, and used only to build the IntervalShow_ key
     * that is written when the popup is shown.
     */
    public int registerInterval;
    public NewUserGiftPopup(Context context) {
        registerInterval = SPHelper.getInstance().getInt(
                "registerInterval", 0);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with the application context and no parent, so the layout's root parameters are
        // dropped and the width and height come from the setters below.
        LayoutInflater inflater = LayoutInflater.from(APP.getAppContext());
        View view = inflater.inflate(R.layout.store_new_user_gift_layout, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setContentView(view);
        // Clears the promo flag on every dismissal, from the close button or otherwise, so the
        // flag stays set only while the popup is up.
        setOnDismissListener(() -> PromoDialogManager.dialogTipChecked = false
        );
        // The close button logs an analytics event before dismissing.
        view.findViewById(R.id.new_user_gift_dialog_close).setOnClickListener(v -> {
            BEvent.gaEvent("homepage", "newusers", "close", null);
            dismiss();
        });
        // each day's state is stored in two bits
        int status = SPHelper.getInstance().getInt("UserGetGiftStatus", 0);
        // Day one uses bits 0-1, day two bits 2-3 and day three bits 4-5. For status 0x19 (binary
        // 011001) the days read 1, 2 and 1, so days one and three show as got and day two as
        // expired.
        int giftFirstStatus = (status & 0x3);
        bindDayState(giftFirstStatus,
                view.findViewById(R.id.new_user_gift_day_one),
                R.drawable.new_user_gift_got_day1,
                R.drawable.new_user_gift_unget_day1,
                view.findViewById(R.id.new_user_gift_day_one_pic),
                R.drawable.new_user_gift_free_book_day1,
                R.drawable.new_user_gift_free_book_day1,
                view.findViewById(R.id.new_user_gift_day_one_desc),
                view.findViewById(R.id.new_user_gift_day_one_got),
                view.findViewById(R.id.new_user_gift_day_one_unget));
        int giftSecondStatus = (status & 0xC) >> 2;
        bindDayState(giftSecondStatus,
                view.findViewById(R.id.new_user_gift_day_two),
                R.drawable.new_user_gift_got_day2,
                R.drawable.new_user_gift_unget_day2,
                view.findViewById(R.id.new_user_gift_day_two_pic),
                R.drawable.new_user_gift_vip_day2,
                R.drawable.new_user_gift_unget_vip_day2,
                view.findViewById(R.id.new_user_gift_day_two_desc),
                view.findViewById(R.id.new_user_gift_day_two_got),
                view.findViewById(R.id.new_user_gift_day_two_unget));
        int giftThirdStatus = (status & 0x30) >> 4;
        bindDayState(giftThirdStatus,
                view.findViewById(R.id.new_user_gift_day_three),
                R.drawable.new_user_gift_got_day3,
                R.drawable.new_user_gift_unget_day3,
                view.findViewById(R.id.new_user_gift_day_three_pic),
                R.drawable.new_user_gift_voucher_day3,
                R.drawable.new_user_gift_unget_voucher_day3,
                view.findViewById(R.id.new_user_gift_day_three_desc),
                view.findViewById(R.id.new_user_gift_day_three_got),
                view.findViewById(R.id.new_user_gift_day_three_unget));
    }

    /**
     * Status 1 means got and shows the got images, dark text and the got mark; any other value
     * shows the unget images, a disabled colour and the unget label.
     */
    private void bindDayState(int status,
                              ImageView topPic,
                              int topPicGot,
                              int topPicUnget,
                              ImageView bottomPic,
                              int bottomPicGot,
                              int bottomPicUnget,
                              TextView describeDesc,
                              ImageView describeGot,
                              TextView describeUnget) {
        if (status == 1) {
            topPic.setImageResource(topPicGot);
            bottomPic.setImageResource(bottomPicGot);
            describeDesc.setTextColor(APP.getResources().getColor(R.color.color_ff333333));
            describeGot.setVisibility(View.VISIBLE);
            describeUnget.setVisibility(View.GONE);
        } else {
            //两种情况：未领取和已过期
            topPic.setImageResource(topPicUnget);
            bottomPic.setImageResource(bottomPicUnget);
            describeDesc.setTextColor(APP.getResources().getColor(R.color.voucher_status_disable));
            describeGot.setVisibility(View.GONE);
            describeUnget.setVisibility(View.VISIBLE);
            // 0 means not yet claimed, while 2 or 3 both show the expired text.
            if (status == 0) {
                describeUnget.setText(R.string.new_user_gift_unget_desc);
            } else {
                //已过期
                describeUnget.setText(R.string.new_user_gift_expired_desc);
            }
        }
    }

    /**
     * Does nothing when there is no current activity; otherwise it shows over the activity's
     * content view at the top, and only then sets the shown flag and the promo flag.
     */
    public void showPopup() {
        Activity activity = APP.getCurrActivity();
        if (activity == null) {
            return;
        }
        showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.TOP, 0, 0);
        // The key is per register interval, for example IntervalShow_3 for interval 3.
        SPHelper.getInstance().setBoolean("IntervalShow_" + registerInterval, true);
        PromoDialogManager.dialogTipChecked = true;
    }
}
