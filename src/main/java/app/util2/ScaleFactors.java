/*
 * Scale constants computed once at class initialization; four of them depend on whether APP
 * reports a pad device.
 */
package app.util2;

import com.torbedor.iReader.app.APP;

/**
 * 集中管理界面缩放相关的比例参数
 */
public class ScaleFactors {

	/**
	 * Static finals are fixed when the class first loads, so APP.isPad must already give its final
	 * answer at that point.
	 */
	public static final float minScale =getMinScale();
	public static final float tinyScale = getTinyScale();
	public static final float smallScale = getSmallScale();
	/**
	 * baseScale takes getLargeScale, not getLargeScaleTier: 0.6f on a pad and 1.1f otherwise.
	 */
	public static final float baseScale = getLargeScale();
	public static final float mediumScale = getMediumScale();
	/**
	 * largeScale is 1.2f on a pad and 2.3f otherwise.
	 */
	public static final float largeScale = getLargeScaleTier();

	/** 最小缩放 */
	public static final float getMinScale() {
		return 0.4f;
	}
	public static final float getTinyScale() {
		return 0.55f;
	}

	public static final float getSmallScale() {
		if (APP.isPad()) {
			return 0.8f;
		} else {
			return 1.0f;
		}
	}

	public static final float getLargeScale() {
		if (APP.isPad()) {
			return 0.6f;
		} else {
			return 1.1f;
		}
	}

	public static final float getMediumScale() {
		if (APP.isPad()) {
			return 0.99f;
		} else {
			return 1.7f;
		}
	}

	public static final float getLargeScaleTier() {
		if (APP.isPad()) {
			return 1.2f;
		} else {
			return 2.3f;
		}
	}

	
}
