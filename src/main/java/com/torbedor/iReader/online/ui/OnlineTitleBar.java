/*
 * A title bar built on ZYTitleBar that restyles the inherited title text, gives the left icon a
 * fixed width and appends icon items to the inherited right container. The static itemWidth is set
 * from Util.dipToPixel(50) whenever a bar is constructed and is shared by every instance;
 * addRedPointIcon and addImageIcon use it, while createRedPointIcon and createImageView take an
 * explicit width. Both routes end in addToRightContainer. The nested RedPointIcon layers a count
 * badge over an image. The bar also consumes any touch that reaches it.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbedor.iReader.point.UIPointFrameLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 在线阅读使用的TitleBar,使用LinearLayout添加left,title,right部分。
 */


public class OnlineTitleBar extends ZYTitleBar {

    public OnlineTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public OnlineTitleBar(Context context) {
        super(context);
        initViews();
    }

    /**
     * Static, so every instance shares it and each new bar overwrites it in initViews; it stays 0
     * until the first bar is constructed, so icons added before that would get zero width.
     */
    public static int itemWidth;

    /**
     * Called after the superclass constructor, so the inherited titleView already exists; the
     * default color is applied only while titleColor is still 0, so a non-zero color chosen
     * earlier is kept.
     */
    private void initViews() {
        itemWidth = Util.dipToPixel(getContext(), 50);
        if (titleColor == 0) {
            titleView.setTextColor(getResources().getColor(R.color.book_store_top_title_color));
        }
        // The single-argument setTextSize takes scaled pixels (sp), so this is 20sp.
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView.setBackground(null);
        titleView.setSingleLine();
    }

    @Override
    public void setIcon(int resId) {
        // The left icon is given a fixed width of itemWidth and full height, is made visible and
        // gets the shared selector background; the Drawable overload below does the same and
        // differs only in how the image is set.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        leftIconView.setLayoutParams(params);
        leftIconView.setVisibility(View.VISIBLE);
        leftIconView.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);

        leftIconView.setImageResource(resId);
    }

    @Override
    public void setIcon(Drawable drawable) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        leftIconView.setLayoutParams(params);
        leftIconView.setVisibility(View.VISIBLE);
        leftIconView.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);

        leftIconView.setImageDrawable(drawable);
    }

    /**
     * Expects a View visibility constant (VISIBLE, INVISIBLE or GONE), not a boolean flag.
     */
    public void setIconVisiable(int b) {
        leftIconView.setVisibility(b);
    }

    public void setTitleTextVisiable(int visiable) {
        titleView.setVisibility(visiable);
    }
    /**
     * Adds the view to the bar itself, not to the right container, with wrapped width and full
     * height.
     */
    public void addItemView(View view) {
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addView(view, leftParams);
    }

    /**
     * Width comes from the shared itemWidth; the margins are passed through unchanged as pixels.
     */
    public RedPointIcon addRedPointIcon(int marginLeft, int marginRight, int resId) {
        return createRedPointIcon(itemWidth, marginLeft, marginRight, resId);
    }

    public View addImageIcon(int marginLeft, int marginRight, int resId) {
        return createImageView(itemWidth, marginLeft, marginRight, resId);
    }

    /**
     * The container is made visible on every add, so an appended item shows even if the container
     * was hidden before.
     */
    private void addToRightContainer(View view, LinearLayout.LayoutParams layoutParams) {
        rightLayout.setVisibility(View.VISIBLE);
        rightLayout.addView(view, layoutParams);
    }

    /**
     * The badge icon is returned so the caller can update its count later with setPointCount.
     */
    public RedPointIcon createRedPointIcon(int width, int marginLeft, int marginRight, int resId) {
        RedPointIcon pointIcon = new RedPointIcon(getContext());
        pointIcon.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        pointIcon.setIconResource(resId);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = marginLeft;
        layoutParams.rightMargin = marginRight;
        addToRightContainer(pointIcon, layoutParams);
        return pointIcon;
    }

    public View createImageView(int width, int marginLeft, int marginRight, int resId) {
        // With a null root the inflated view gets no layout params from its XML, so the params
        // built below are the only ones used.
        ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate
                (R.layout.iv_top_right_md, null);
        imageView.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        imageView.setImageResource(resId);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = marginLeft;
        layoutParams.rightMargin = marginRight;
        addToRightContainer(imageView, layoutParams);
        return imageView;
    }


    /**
     * The image fills the whole area, and the badge, added after it, draws on top at the top-right
     * corner.
     */
    public static class RedPointIcon extends RelativeLayout {

        public Context context;
        public ImageView iconView;
        public UIPointFrameLayout pointView;

        public RedPointIcon(Context context) {
            super(context);
            initViews(context);
        }

        public RedPointIcon(Context context, AttributeSet attrs) {
            super(context, attrs);
            initViews(context);
        }



        public RedPointIcon(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews(context);
        }

        private void initViews(Context context) {
            this.context = context;
            RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            iconView = new ImageView(context);
            addView(iconView, iconLayoutParams);


            RelativeLayout.LayoutParams pointLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            pointLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            pointLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            pointView = new UIPointFrameLayout(context);
            pointView.setMoreShowing("99+");
            addView(pointView, pointLayoutParams);
        }


        public void setPointVisibility(int visible) {
            pointView.setVisibility(visible);
        }

        public void setIconResource(int res) {
            iconView.setImageResource(res);
        }

        /**
         * A count above 0 shows the badge, and 0 or a negative count hides it with GONE; for
         * example setPointCount(0) hides it, while setPointCount(3) passes 3 on and shows it.
         */
        public void setPointCount(int pointCount) {
            pointView.setPoint(pointCount);
            if (pointCount > 0) {
                pointView.setVisibility(View.VISIBLE);
            } else {
                pointView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returning true consumes every touch that reaches the bar itself, so it is not handed to
     * views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }


}
