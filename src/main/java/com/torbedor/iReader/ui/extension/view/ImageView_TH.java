/*
 * Image view with one resource id shared by its image and its background. While a non-default
 * reader skin is active, the theme's drawable for that id replaces the plain resource when the
 * theme has one. Both setters overwrite the same field, so the last one called decides what a
 * later applyImageTheme shows.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

public class ImageView_TH extends AppCompatImageView {
	public int resourceId;

	public ImageView_TH(Context context) {
		super(context);
	}

	public ImageView_TH(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageView_TH(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typed_attrs = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround, 0, 0);
		// Only index 3 of themeBackGround is read, and it is applied as the image, not the
		// background; it defaults to 0 when absent.
		resourceId = typed_attrs.getResourceId(3, 0);
		// FIT_XY stretches the image to the view's bounds, ignoring aspect ratio.
		setScaleType(ScaleType.FIT_XY);
		applyImageTheme();
		typed_attrs.recycle();

	}

	private void applyBackgroundTheme() {
		try {
			if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
				Drawable bd = APP.mITheme.theme(resourceId);
				if (bd == null) {
					// super is called so that the overridden setBackgroundResource, which would
					// run this method again, is bypassed.
					super.setBackgroundResource(resourceId);
				} else {
					setBackgroundDrawable(bd);
				}
			} else {
				super.setBackgroundResource(resourceId);
			}
		} catch (Exception e) {
			LOG.E("LOG", "theme compoundButton theme error:" + resourceId);
		}
	}

	@Override
	public void setBackgroundResource(int resid) {
		resourceId = resid;
		applyBackgroundTheme();
	}

	@Override
	public void setImageResource(int resid) {
		resourceId = resid;
		applyImageTheme();
	}

	public void applyImageTheme() {
		try {
			if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
				Drawable bd = APP.mITheme.theme(resourceId);
				if (bd == null) {
					super.setImageResource(resourceId);
				} else {
					setImageDrawable(bd);
				}
			} else {
				super.setImageResource(resourceId);
			}
		} catch (Exception e) {
			LOG.E("LOG", "theme compoundButton theme error:" + resourceId);
		}
	}

}
