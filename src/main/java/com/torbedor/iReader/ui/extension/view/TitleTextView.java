/*
 * Text view whose color comes from the app-wide theme in APP.mITheme. Each setter resolves a color
 * id through that theme and leaves the current color unchanged when no theme is set. Only the
 * constructors that take attributes apply the default bookshelf color.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.theme.AbsTheme;
import com.torbedor.read.R;

public class TitleTextView extends AppCompatTextView {
	
	public TitleTextView(Context context) {
		super(context);
	}

	public TitleTextView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public TitleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        applyDefaultTheme();
	}
    
    public void applyDefaultTheme() {
        AbsTheme theme = APP.mITheme;
        if (theme != null) {
            super.setTextColor(theme.loadColor(R.color.bookshelf_text_color));
        }
    }

	/**
	 * Takes a color resource id resolved through the theme, not a color value.
	 */
	public void setColor(int id) {
		AbsTheme theme = APP.mITheme;
		if (theme != null) {
            super.setTextColor(theme.loadColor(id));
        }
	}
    
	public void applyTitleTheme() {
        AbsTheme theme = APP.mITheme;
        if (theme != null) {
            super.setTextColor(theme.loadColor(R.color.public_title));
        }
    }

}
