/*
 * Circle avatar that can paint a small VIP badge in its bottom-right corner, on top of the base
 * drawing. The badge drawable is loaded once, on the first draw that needs it.
 */
package com.torbedor.iReader.account.vip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public class VipAvatarCircleImageView extends CircleImageView {

    public Drawable vipBadgeDrawable;

    /**
     * Badge edge of 10dp, converted to pixels once per instance using the application context.
     */
    public int badgeSize = Util.dipToPixel(APP.getAppContext(), 10);

    public boolean showVipBadge;

    public VipAvatarCircleImageView(Context context) {
        super(context);
    }

    public VipAvatarCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipAvatarCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVip(boolean v) {
    }

    private void ensureBadgeDrawable() {
        if (vipBadgeDrawable == null) {
            vipBadgeDrawable = getResources().getDrawable(R.drawable.vip_head_icon);
            vipBadgeDrawable.setBounds(0, 0, badgeSize, badgeSize);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The badge is drawn only while showVipBadge is true; otherwise the view draws exactly
        // like its base.
        if (showVipBadge) {

            ensureBadgeDrawable();
            // Moves the origin so the badge bounds, 0 to badgeSize, end at the view's corner. For
            // example, a 120x120 px view with a 30 px badge draws it from 90 to 120 on both axes.
            canvas.translate(getMeasuredWidth() - badgeSize, getMeasuredHeight() - badgeSize);

            vipBadgeDrawable.draw(canvas);
        }
    }
}
