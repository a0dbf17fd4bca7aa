/*
 * A bottom navigation bar that also draws a top divider line, a red badge over one menu item, and
 * an optional dim mask with a circular hole. showBadge, hideBadge, showMaskFor and hideMask only
 * set state and request a redraw. dispatchDraw reads that state after the menu items are drawn,
 * recomputing the badge position each frame from the current width and menu size. disableShifting
 * and selectItem change the underlying material menu views directly.
 */
package com.torbedor.iReader.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class ReadPointNavigationView extends BottomNavigationView {

    /**
     * These are converted from dp once, at class load, using the application context's density.
     */
    public static final int BADGE_RADIUS_LARGE = Util.dipToPixel(APP.getAppContext(), 10);
    public static final int BADGE_RADIUS_SMALL = Util.dipToPixel(APP.getAppContext(), 3);
    public static final int BADGE_OFFSET_Y = Util.dipToPixel(APP.getAppContext(), 5);
    public static final int BADGE_OFFSET_X = Util.dipToPixel(APP.getAppContext(), 12);

    public Paint badgePaint;
    public Paint dividerPaint;
    public TextPaint badgeTextPaint;
    /**
     * The small radius is a plain dot; the large radius is used when a number is shown.
     */
    public int badgeRadius = BADGE_RADIUS_SMALL;
    public final int badgeColor = Color.parseColor("#ff5252");
    public boolean badgeVisible;
    public float badgeX;
    public int badgeY;
    public int menuIndex;
    public String badgeText;
    public int badgeTextWidth;
    public final Path maskPath = new Path();
    public boolean maskVisible = false;

    public ReadPointNavigationView(@NonNull Context context) {
        super(context);
        initPaints();
    }

    public ReadPointNavigationView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ReadPointNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        badgePaint = new Paint();
        badgePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(badgeColor);
        badgePaint.setStyle(Paint.Style.FILL);

        //分隔符
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#EEEEEE"));
        dividerPaint.setStrokeWidth(Util.dipToPixel(getContext(), 1));

        badgeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextSize(Util.sp2px(APP.getAppContext(), 12.0F));
    }

    private void updateBadgePosition() {
        int itemCount = getMenu().size();
        // Items share the width equally, but at least 3 slots are assumed. Example: width 1080
        // with 4 items gives 270 per slot; with 2 items it gives 360.
        float eachItemWidth = getMeasuredWidth() / Math.max(3.0F, itemCount);
        // Counting back from the right edge finds the centre of the menuIndex slot, which is then
        // shifted right by BADGE_OFFSET_X. Example: 1080 - (4-1-1)*270 - 135 = 405, plus 36 at 3x
        // density gives 441.
        badgeX = getMeasuredWidth() - (itemCount - 1 - menuIndex) * eachItemWidth - eachItemWidth / 2f + BADGE_OFFSET_X;
        // A centre y equal to the radius puts the badge's top at the view's top, before
        // BADGE_OFFSET_Y is added.
        badgeY = badgeRadius;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        //画分割线
        canvas.drawLine(0, 0, getWidth(), 0, dividerPaint);

        //画小红点或数字
        if (badgeVisible) {
            updateBadgePosition();
            canvas.drawCircle(badgeX, badgeY + BADGE_OFFSET_Y, badgeRadius, badgePaint);
            if (!TextUtils.isEmpty(badgeText)) {
                // x centres the text using the width measured in showBadge. y is passed as the
                // text baseline.
                canvas.drawText(badgeText, badgeX - badgeTextWidth / 2f, badgeY + BADGE_OFFSET_Y, badgeTextPaint);
            }
        }

        if (maskVisible) {
            // This uses the same offscreen-layer technique, so CLEAR erases only the dim fill.
            // Resetting the xfermode afterwards keeps the next frame's badge circle from being
            // cleared.
            int saveCount = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, Canvas.ALL_SAVE_FLAG);
            canvas.drawColor(Color.parseColor("#99000000"));
            badgePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(maskPath, badgePaint);
            badgePaint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        }
    }

    @SuppressLint("RestrictedApi")
    public void disableShifting() {
        // The first child is taken to be the material menu view that holds one item view per menu
        // entry.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            final BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);

            item.setShifting(false);
            // set once again checked value, so view will be updated

            item.setChecked(item.getItemData().isChecked());
        }
    }

    /**
     * A count of zero or less shows a plain dot, and counts above 99 show "99+". Example: 150
     * gives "99+" with the large radius.
     */
    public void showBadge(int readPoint, int menuIndex) {
        this.menuIndex = menuIndex;
        badgeVisible = true;

        if (readPoint <= 0) {
            badgeText = null;
            badgeRadius = BADGE_RADIUS_SMALL;

        } else {
            String text = readPoint > 99 ? "99+" : String.valueOf(readPoint);
            badgeText = text;
            badgeRadius = BADGE_RADIUS_LARGE;
            // The text width is measured once here and reused on every frame until the next
            // showBadge call.
            badgeTextWidth = (int) badgeTextPaint.measureText(text);
        }

        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void selectItem(int pos) {
        // Positions at or past the menu size are ignored. Exceptions from getItem are caught and
        // printed.
        if (pos >= getMenu().size()) {
            return;
        }
        try {
            getMenu().getItem(pos).setChecked(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideBadge() {
        badgeVisible = false;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void showMaskFor(View view) {
        maskVisible = true;
        maskPath.reset();
        // The hole is centred on the view horizontally and on this bar vertically, with a radius
        // of 2/7 of the view's width. Example: a width of 270 gives about 77.1. The view's getLeft
        // is used directly as a bar coordinate.
        maskPath.addCircle(view.getLeft() + view.getWidth() / 2f, getHeight() / 2f, view.getWidth() * 2 / 7f, Path.Direction.CCW);
        invalidate();
    }

    public void hideMask() {
        maskVisible = false;
        invalidate();
    }

}
