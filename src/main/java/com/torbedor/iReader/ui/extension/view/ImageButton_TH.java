/*
 * Image button whose background and image come from the app theme while a non-default reader skin
 * is active. When the theme has no drawable for an id, it falls back to the plain resource. The
 * ids are kept in public fields and applied only by the two-resource constructor and the two
 * setters, so the attribute constructors leave both at 0.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;

public class ImageButton_TH extends AppCompatImageButton {
	public int backgroundId;
	public int srcImageId;

	public ImageButton_TH(Context context) {
		super(context);
	}

	public ImageButton_TH(Context context, int imageResourceId, int backgroundResourceId) {
		super(context);
		srcImageId = imageResourceId;
		backgroundId = backgroundResourceId;
		setBackgroundTheme(backgroundId);
		// This sets the image through the plain superclass path, so the theme lookup in
		// applyImageTheme is not used for the initial image.
		setImageResource(srcImageId);
	}

	public ImageButton_TH(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageButton_TH(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void setBackgroundTheme(int backgroundId) {
		// 0 means no background, and the current background is left unchanged.
		if (backgroundId == 0) {
			return;
		}
		try {
			if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
				Drawable bd = APP.mITheme.theme(backgroundId);
				if (bd == null) {
					setBackgroundResource(backgroundId);
				} else {
					setBackgroundDrawable(bd);
				}
			} else {
				setBackgroundResource(backgroundId);
			}
		} catch (Exception e) {
			LOG.E("LOG", "themelinearLayout theme error:" + srcImageId);
		}
	}

	private void applyImageTheme() {
		try {
			if (srcImageId == 0)
				return;
			if (!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
				Drawable bd = APP.mITheme.theme(srcImageId);
				if (bd == null) {
					setImageResource(srcImageId);
				} else {
					setImageDrawable(bd);
				}
			} else {
				setImageResource(srcImageId);
			}
		} catch (Exception e) {
			LOG.E("LOG", "themelinearLayout theme error:" + srcImageId);
		}
	}

	public void setBackgroundId(int backgroundId) {
		this.backgroundId = backgroundId;
		setBackgroundTheme(this.backgroundId);
	}

	public void setSrcImageId(int imageId) {
		this.srcImageId = imageId;
		applyImageTheme();
	}

}
