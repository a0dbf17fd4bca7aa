/*
 * Image view that keeps a background id and an image id and resolves each through the app theme
 * while a non-default reader skin is active. Both ids come from the themeBackGround attributes at
 * construction. The overridden setters record an id and resolve it, and applyThemeResources
 * resolves the stored pair again.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

public class ImageView_EX_TH extends AppCompatImageView {
	public int backgroundId;
	public int imageId;

	public ImageView_EX_TH(Context context) {
		super(context);
		init(context, null);
	}

	public ImageView_EX_TH(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ImageView_EX_TH(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround);

		// index 3: background resource, index 2: image resource
		if (a.hasValue(3)) {
			backgroundId = a.getResourceId(3, 0);
		}

		if (a.hasValue(2)) {
			imageId = a.getResourceId(2, 0);
		}
		a.recycle();
		// An id missing from the attributes stays 0, which the setters below ignore.
		setImageResource(imageId);
		setBackgroundResource(backgroundId);
	}

	@Override
	public void setBackgroundResource(int resid) {
		// 0 is skipped without clearing the current background or the stored id.
		if (resid == 0) {
			return;
		}
		backgroundId = resid;
		try {
			if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
				Drawable bd = APP.mITheme.theme(resid);
				// If there is no themed drawable, or the lookup throws, control reaches the plain
				// resource call after the try.
				if (bd != null) {
					super.setBackgroundDrawable(bd);
					return;
				}
			}
		} catch (Exception e) {

		}
		super.setBackgroundResource(resid);
	}

	@Override
	public void setImageResource(int resid) {
		if (resid == 0) {
			return;
		}
		imageId = resid;
		try {
			if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
				Drawable bd = APP.mITheme.theme(resid);
				if (bd != null) {
					super.setImageDrawable(bd);
					return;
				}
			}
		} catch (Exception e) {

		}
		super.setImageResource(resid);
	}

	public void applyThemeResources() {
		setBackgroundResource(backgroundId);
		setImageResource(imageId);
	}

}
