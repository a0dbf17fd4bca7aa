/*
 * Static helpers for bookshelf search: they format floats as whole numbers or two-decimal values
 * through two shared DecimalFormat instances, build and start translate animations on an image
 * view, and turn a book name into a lowercase pinyin search key.
 */
package com.torbedor.iReader.bookshelf.search;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;

import app.util3.NumberFormatUtil;
import pinyin.PinyinHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SearchLocalBookUtil {

	/**
	 * Zero returns "0" early. A null argument throws on unboxing and, like any other exception, is
	 * printed and also yields "0".
	 */
	public static String formatInteger(Float f) {
		try {
			if (f.floatValue() == 0) {
				return "0";
			}
			return integerFormat.format(f);
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
	}

	public static String formatPercent(Float f) {
		try {
			if (f.floatValue() == 0) {
				return "0.00";
			}
			// The value is scaled by 100 first, so 0.5f is formatted as 50 under the two-decimal
			// pattern, and no percent sign is added.
			return percentFormat.format(f.floatValue() * 100);
		} catch (Exception e) {
			e.printStackTrace();
			return "0.00";
		}
	}

	public static TranslateAnimation createTranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue,
			int toYType, float toYValue, long animDration) {
		TranslateAnimation aniTranslate = new TranslateAnimation(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
		aniTranslate.setDuration(animDration);
		return aniTranslate;
	}

	public static void startTranslateAnimation(ImageView_EX_TH imageView, float fromXValue, float toXValue, float fromYValue, float toYValue, long animationDuration,
			int visibility) {
		// All four types are RELATIVE_TO_SELF, so the from and to values are fractions of the
		// view's own size: 1.0f shifts by one full width or height.
		int fromXType = Animation.RELATIVE_TO_SELF;
		int toXType = Animation.RELATIVE_TO_SELF;
		int fromYType = Animation.RELATIVE_TO_SELF;
		int toYType = Animation.RELATIVE_TO_SELF;
		TranslateAnimation aniTranslate = createTranslateAnimation(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue, animationDuration);
		imageView.startAnimation(aniTranslate);
		// Visibility is applied right after the animation starts, not when it ends.
		imageView.setVisibility(visibility);
	}

	public static String getPinYin(String src) {
		if (TextUtils.isEmpty(src)) {
			return "";
		}
		String mSrc = PATH.getBookNameNoQuotation(src);
		ArrayList<PinyinHelper.PinyinToken> tokens = PinyinHelper.getInstance().toPinyinTokens(mSrc);
		StringBuilder pinyin = new StringBuilder();
		if (tokens != null && tokens.size() > 0) {
			for (PinyinHelper.PinyinToken token : tokens) {
				// 类型为2的token取拼音, 其余取原文
				if (2 == token.type) {
					pinyin.append(token.pinyin);
				} else {
					pinyin.append(token.text);
				}
			}
		}
		// Null or empty input returns "" early, and a null or empty token list also gives "". The
		// whole key, pinyin and original text alike, is lowercased.
		return pinyin.toString().toLowerCase();
	}

	public static DecimalFormat percentFormat = NumberFormatUtil.createDecimalFormat("0.00");
	public static DecimalFormat integerFormat = NumberFormatUtil.createDecimalFormat("0");
}
