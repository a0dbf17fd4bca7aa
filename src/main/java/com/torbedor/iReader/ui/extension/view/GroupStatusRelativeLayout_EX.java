/*
 * Row made of an icon, a text, a status button and an arrow image, inflated from
 * R.layout.default_group_status with an optional background from the GroupBox styleable. initViews
 * inflates the layout into this view, applies the background, and looks up the four children,
 * which the setters and getters then work on. configureButton can place a cached bitmap above or
 * below the status button's text, and clearDrawables removes both the button's drawables and the
 * icon background.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

/**
 * 分组框组件：图标、文字、状态按钮和箭头。
 */
public class GroupStatusRelativeLayout_EX extends LinearLayout {

	public LayoutInflater inflater;
	public TextView textView;
	public Button statusButton;
	public ImageView icon;

	
	public ImageView getImageView() {
		return this.imageView;
	}

	public ImageView imageView;

	
	public Button getStatusButton(){
		return statusButton;
	}
	
    public GroupStatusRelativeLayout_EX(Context context) {
        super(context);
        initViews(context, null, 0);
    }

	
	public void setBtnEnabled(boolean enabled){
		statusButton.setEnabled(enabled);
	}
	public void setButtonText(String text){
		statusButton.setText(text);
	}
	public void setOnButtonClickListener(OnClickListener clickListener){
		statusButton.setOnClickListener(clickListener);
	}

	public void setText(String text) {
		textView.setText(text);
	}

    public GroupStatusRelativeLayout_EX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);

    }

    private void initViews(Context context, AttributeSet attrs, int defStyle) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.default_group_status, this, true);

            // A background is applied only when the attribute resolves to a non-zero resource id;
            // otherwise the view keeps its current background.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GroupBox, defStyle, 0);
            int bgId = a.getResourceId(0, 0);
            if (bgId != 0) {
                setBackgroundResource(bgId);
            }
            a.recycle();


        icon = (ImageView) this.findViewById(com.facebook.R.id.icon);
        textView = (TextView) this.findViewById(com.facebook.R.id.text);
        statusButton = (Button) this.findViewById(R.id.status);
        imageView = (ImageView) this.findViewById(R.id.arrow);

        this.setOrientation(VERTICAL);
    }

    /**
     * Only iconBackgroundId is used; it becomes the icon view's background.
     */
    public void setIconBackground(int icon, int iconBackgroundId) {
			this.icon.setBackgroundResource(iconBackgroundId);

    }

	/**
	 * 不考虑Text样式变化的
	 * 
	 * @param gravity
	 * @param drawable
	 * @param tag
	 * @param str
	 */
	public void configureButton(int gravity, int drawable, String str, Object tag) {
		// A drawable id of 0 skips the image but still updates the tag and text.
		if (drawable != 0) {
			Bitmap bm = VolleyLoader.getInstance().get(getContext(), drawable);
			BitmapDrawable bd = new BitmapDrawable(bm);
			// setCompoundDrawables draws nothing unless bounds are set, so they are given the
			// bitmap's own size.
			bd.setBounds(0, 0, bm.getWidth(), bm.getHeight());
			// Only TOP and BOTTOM place the image; any other gravity leaves the button's drawables
			// as they were.
			switch (gravity) {
			case Gravity.TOP:
				statusButton.setCompoundDrawables(null, bd, null, null);
				break;
			case Gravity.BOTTOM:
				statusButton.setCompoundDrawables(null, null, null, bd);
				break;
			}
		}
		statusButton.setTag(tag);
		statusButton.setText(str);
	}

	public void clearDrawables() {
        icon.setBackgroundDrawable(null);
		// Clears all four compound drawable slots, whichever gravity configureButton used.
		statusButton.setCompoundDrawables(null, null, null, null);
	}

}
