/*
 * A full-screen overlay that walks a new user through three steps over the home tab bar. It dims
 * everything, cuts a transparent hole around the current target, and places a tip bubble with an
 * arrow just above that target. setRelateView must supply the anchor views before the first
 * layout; onLayout then runs the position routine for the current stage. Each tap on the tip calls
 * advanceStage, which resets the hole, swaps the text and stage, and repositions, and after the
 * last stage hides the overlay. dispatchDraw paints the dim layer, clears highlightPath out of it,
 * then draws the arrow and the tip child on top.
 */
package com.torbedor.iReader.home.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class NewUserGuide extends ViewGroup {

    public ViewGroup tabContainer;
    public View contentAnchor;
    public View secondAnchor;
    public View foundAnchor;
    public View myAnchor;
    public View tipView;
    public TextView tipText;
    /**
     * Shape cut out of the dim layer. The position routines only append to it, and it is reset
     * only in advanceStage.
     */
    public Path highlightPath = new Path();
    /**
     * Stages run in the order CONTENT, FOUND, MY; a tap during MY hides the overlay instead of
     * moving on.
     */
    public GuideStage stage = GuideStage.CONTENT;
    public Paint clearPaint = new Paint();
    public Drawable arrowDrawable;
    public View knowButton;

    public NewUserGuide(Context context) {
        super(context);
        initView();
    }

    public NewUserGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // A clickable view consumes touch events, so taps on the dimmed area do not reach the
        // views underneath.
        setClickable(true);
        arrowDrawable = getResources().getDrawable(R.drawable.home_tab_guide_arrow);
        tipView = LayoutInflater.from(getContext()).inflate(R.layout.home_tab_guide_content, this, false);
        addView(tipView);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setAntiAlias(true);
        tipText = tipView.findViewById(R.id.tv_guide);
        tipText.setText(R.string.home_tip_bottom);
        knowButton = tipView.findViewById(R.id.tv_guide_know);
        // The tip is measured once here, with at most the display width in both directions.
        // onMeasure never re-measures it, so every position routine relies on these measured
        // sizes.
        tipView.measure(MeasureSpec.makeMeasureSpec(DeviceInfor.DisplayWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(DeviceInfor.DisplayWidth(), MeasureSpec.AT_MOST));
        tipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTipClick(NewUserGuide.this);
            }
        });
    }

    /**
     * The reset is needed because each position routine adds a shape; without it the previous
     * stage's hole would stay cut out. The MY branch adds nothing, so the path is empty when the
     * overlay hides.
     */
    private void advanceStage() {
        highlightPath.reset();
        switch (stage) {
            case CONTENT:
                tipText.setText(R.string.home_tip_found);
                stage = GuideStage.FOUND;
                positionFoundTip();
                break;
            case FOUND:
                tipText.setText(R.string.home_tip_my);
                stage = GuideStage.MY;
                positionMyTip();
                break;
            case MY:
                setVisibility(GONE);
                break;
        }
        invalidate();
    }

    private void positionMyTip() {
        // 高亮按钮
        addHighlightCircle(myAnchor);

        // 放置提示
        int tipLeft = getWidth() - tipView.getMeasuredWidth() - Util.dipToPixel(getContext(), 16);
        // The tip sits 40dp above contentAnchor's top, right-aligned with a 16dp margin. Example:
        // anchor top 1800, tip height 200, 40dp = 120px at 3x density gives tipTop 1480 and
        // tipBottom 1680, where the arrow starts.
        int tipTop = contentAnchor.getTop() - Util.dipToPixel(getContext(), 40) - tipView.getMeasuredHeight();
        int tipBottom = tipTop + tipView.getMeasuredHeight();
        tipView.layout(tipLeft, tipTop, tipLeft + tipView.getMeasuredWidth(), tipBottom);

        // 放置箭头
        placeArrow(myAnchor, tipBottom);

    }

    /**
     * 箭头放在子View中间
     * 箭头的y: 气泡底部
     *
     * @param centralView
     * @param bottom
     */
    private void placeArrow(View centralView, int bottom) {
        // The arrow is centred horizontally on the target view and hangs from the bubble's bottom
        // edge. Example: left 540, width 270, arrow 30 wide gives 540 + 135 - 15 = 660.
        int arrowLeft = centralView.getLeft() + centralView.getWidth() / 2 - arrowDrawable.getIntrinsicWidth() / 2;
        arrowDrawable = getResources().getDrawable(R.drawable.home_tab_guide_arrow);
        arrowDrawable.setBounds(arrowLeft, bottom, arrowLeft + arrowDrawable.getIntrinsicWidth(), bottom + arrowDrawable.getIntrinsicHeight());
    }

    private void positionContentTip() {
        // 高亮内容
        highlightPath.addRect(contentAnchor.getLeft(), contentAnchor.getTop(), contentAnchor.getRight(), contentAnchor.getBottom(), Path.Direction.CCW);

        // 放置提示
        int tipLeft = (getWidth() - tipView.getMeasuredWidth()) / 2;
        // For the content stage the tip is centred across the overlay with a 34dp gap, and the
        // highlight is a rectangle rather than a circle.
        int tipTop = contentAnchor.getTop() - Util.dipToPixel(getContext(), 34) - tipView.getMeasuredHeight();
        int tipBottom = tipTop + tipView.getMeasuredHeight();
        tipView.layout(tipLeft, tipTop, tipLeft + tipView.getMeasuredWidth(), tipBottom);

        // 放置箭头
        placeArrow(contentAnchor, tipBottom);
    }

    private void positionFoundTip() {
        // 高亮按钮
        addHighlightCircle(foundAnchor);

        // 放置提示
        int tipLeft = getWidth() - tipView.getMeasuredWidth() - Util.dipToPixel(getContext(), 22);
        // This is the same placement as the MY stage, but with a 22dp right margin instead of
        // 16dp.
        int tipTop = contentAnchor.getTop() - Util.dipToPixel(getContext(), 40) - tipView.getMeasuredHeight();
        int tipBottom = tipTop + tipView.getMeasuredHeight();
        tipView.layout(tipLeft, tipTop, tipLeft + tipView.getMeasuredWidth(), tipBottom);

        // 放置箭头
        placeArrow(foundAnchor, tipBottom);
    }

    public static void onTipClick(NewUserGuide view) {
        view.advanceStage();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The dim fill goes into an offscreen layer so that CLEAR erases only that fill and leaves
        // the content behind the overlay visible. The arrow is drawn after the restore, so
        // clearing never affects it.
        int saveCount = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(Color.parseColor("#99000000"));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(highlightPath, clearPaint);
        canvas.restoreToCount(saveCount);
        arrowDrawable.draw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout is skipped until the tab container has a width, because before that every anchor
        // coordinate is zero. tabContainer comes from setRelateView, so that call must come first.
        if (tabContainer.getWidth() == 0) {
            return;
        }
        switch (stage) {
            case CONTENT:
                positionContentTip();
                break;
            case FOUND:
                positionFoundTip();
                break;
            case MY:
                positionMyTip();
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRelateView(ViewGroup tabContainer) {
        // The tab row is the first child of the passed group, and contentAnchor is the passed
        // group's parent. The anchors' getLeft/getTop values are used as-is as overlay
        // coordinates.
        this.tabContainer = (ViewGroup) tabContainer.getChildAt(0);
        this.contentAnchor = (View) tabContainer.getParent();
        this.secondAnchor = this.tabContainer.getChildAt(1);
        this.foundAnchor = this.tabContainer.getChildAt(2);
        this.myAnchor = this.tabContainer.getChildAt(3);
    }

    public enum GuideStage {
        CONTENT, FOUND, MY
    }

    private void addHighlightCircle(View centralView) {
        // The circle is centred on the tab horizontally and on contentAnchor vertically. Its
        // radius uses integer math: a width of 270 gives 540 / 7 = 77.
        float x = centralView.getLeft() + (centralView.getWidth() / 2);
        float y = contentAnchor.getTop() + (contentAnchor.getHeight() / 2);
        float r = (centralView.getWidth() * 2) / 7;
        highlightPath.addCircle(x, y, r, Path.Direction.CCW);
    }

    public void requestRelayout() {
        requestLayout();
    }
}
