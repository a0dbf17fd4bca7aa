/*
 * Draws one story cover card. The cover bitmap is scaled to fill the view, centered and overlaid
 * with a shade drawable, and it fades in over a default placeholder, with the book name above the
 * author name at the bottom left. setBitmapUrl uses a bitmap already in the VolleyLoader cache
 * without animation, or starts a load whose callback applies the result only if the view's URL tag
 * still matches. onDraw crossfades by mInterpolatedTime and records the drawn cover rect in view
 * tags.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.ChatStoryConstant;
import com.torbedor.read.R;

import app.bookstore.ItemCache;

import java.util.HashMap;

import app.util.BitmapUtils;

public class StoryCoverItemView extends CustomAnimationView {

	/**
	 * Static, so every card shares the same paints.
	 */
	public static TextPaint bookNamePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG
			| TextPaint.FAKE_BOLD_TEXT_FLAG);

	public static TextPaint authorNamePaint = new TextPaint();

	/**
	 * Its bounds are set only in onSizeChanged.
	 */
	public BitmapDrawable defaultCover;

	/**
	 * 蒙黑
	 */
	public Drawable shadeDrawable;

	public BitmapDrawable coverDrawable;

	public int paddingLeft;

	public int paddingBottom;

	public int paddingText;

	public String bookName;

	public String authorName;

	/**
	 * item点击事件
	 */
	public BaseStoryCoverView.OnItemClickListener clickListener;

	static {
		// 书名画笔
		bookNamePaint.setColor(APP.getResources().getColor(R.color.story_book_name_color));
		bookNamePaint.setTextSize(APP.getResources().getDimension(R.dimen.story_cover_item_book_name_size_text));
		bookNamePaint.setAntiAlias(true);

		// 作者名画笔
		authorNamePaint.setTextSize(APP.getResources().getDimension(R.dimen.story_cover_item_author_name_size_text));
		authorNamePaint.setColor(APP.getResources().getColor(R.color.story_author_name_color));
		authorNamePaint.setAntiAlias(true);
	}

	public StoryCoverItemView(Context context) {
		super(context);

		initDrawables();
	}

	public StoryCoverItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initDrawables();
	}

	private void initDrawables() {
		// 初始化默认图
		defaultCover = new BitmapDrawable(VolleyLoader.getInstance().get(getContext(), R.drawable.chat_story_cover_def));

		// 初始化蒙黑drawable
		shadeDrawable = getContext().getResources().getDrawable(R.drawable.chat_story_shade_cover);

		// paddingLeft
		paddingLeft = (int) getContext().getResources().getDimension(R.dimen.story_cover_item_padding_left);

		// paddingBottom
		paddingBottom = (int) getContext().getResources().getDimension(R.dimen.story_cover_item_padding_bottom);

		// paddingText
		paddingText = (int) getContext().getResources().getDimension(R.dimen.story_cover_item_padding_text);
	}

	/**
	 * 用于在drawable.draw()中进行边界设置
	 */
	public Rect drawRect = new Rect();

	@Override
	public void onDraw(Canvas canvas) {

		if (mCoverAnimation != null) {
			mCoverAnimation.onCallDraw(this);
		}

		if (coverDrawable != null && (mCoverAnimation == null || mCoverAnimation.hasEnded())) {
			mInterpolatedTime = 1;
		}

		if (mInterpolatedTime > 0 && coverDrawable != null && !coverDrawable.getBitmap().isRecycled()) {
			// 作用于shadeDrawable
			coverDrawable.setAlpha((int) (255 * mInterpolatedTime));
			shadeDrawable.setAlpha((int) (255 * mInterpolatedTime));

			/**
			 * 设置coverDrawable的边界
			 */
			// 缩放比例
			Bitmap bitmap = coverDrawable.getBitmap();
			// Taking the larger scale makes the bitmap cover both dimensions. A 300x400 view and a
			// 600x600 bitmap give ratios 0.5 and 0.667, so it is drawn at 400x400.
			float ratio = Math.max(Float.valueOf(getWidth()).floatValue() / Float.valueOf(bitmap.getWidth()).floatValue(),
					Float.valueOf(getHeight()).floatValue() / Float.valueOf(bitmap.getHeight()).floatValue());
			int drawHeight = (int) (bitmap.getHeight() * ratio); // 应当剧中高度
			int drawWidth = (int) (bitmap.getWidth() * ratio); // 应当剧中宽度

			// Only one axis can overflow. In the example the width overflows by 100, so the rect
			// becomes (-50, 0, 350, 400).
			if (drawWidth > getWidth()) {
				// 如果绘制的宽度超过view的宽度,说明应当进行宽度剧中
				int offsetX = -(drawWidth - getWidth()) / 2;
				drawRect.set(0, 0, drawWidth, drawHeight);
				drawRect.offset(offsetX, 0);
			} else {
				// 否则进行高度剧中
				int offsetY = -(drawHeight - getHeight()) / 2;
				drawRect.set(0, 0, drawWidth, drawHeight);
				drawRect.offset(0, offsetY);
			}

			coverDrawable.setBounds(drawRect);
			// The shade covers the whole view, not just the drawn bitmap.
			shadeDrawable.setBounds(0, 0, getWidth(), getHeight());

			/**
			 * 记录封面位置tag
			 */
			setTag(R.id.book_detail_tag_offset_left, drawRect.left);
			setTag(R.id.book_detail_tag_offset_top, drawRect.top);
			setTag(R.id.book_detail_tag_width, drawRect.width());
			setTag(R.id.book_detail_tag_height, drawRect.height());

			coverDrawable.draw(canvas);
			shadeDrawable.draw(canvas);
		}

		// The placeholder gets the complementary alpha while the cover fades in.
		if (mInterpolatedTime < 1) {
			defaultCover.setAlpha((int) (255 * (1 - mInterpolatedTime)));

			defaultCover.draw(canvas);
		}

		canvas.save();
		// Text baselines are computed at getHeight and shifted up by paddingBottom. With height
		// 400, paddingBottom 20, paddingText 8 and a 30 px author line, the author sits at 380 and
		// the name at 342.
		canvas.translate(paddingLeft, -paddingBottom);

		// 绘制书名
		ItemCache.TextStyle bookNameParagraph = getEllipsizedInfo(bookName,
				bookNamePaint, ItemCache.primaryStyles);
		// 绘制作者名
		ItemCache.TextStyle authorNameParagraph = getEllipsizedInfo(authorName, authorNamePaint, ItemCache.tertiaryStyles);
		if (!TextUtils.isEmpty(authorNameParagraph.text)) {
			canvas.drawText(authorNameParagraph.text, 0, authorNameParagraph.text.length(), 0, getHeight(), authorNamePaint);
		}

		if (!TextUtils.isEmpty(bookNameParagraph.text)) {
			canvas.drawText(bookNameParagraph.text, 0, bookNameParagraph.text.length(), 0, getHeight()
					- paddingText
					- authorNameParagraph.textSize, bookNamePaint);
		}

		canvas.restore();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		defaultCover.setBounds(0, 0, w, h);
	}

	public void setAuthorName(String authorName) {
		// A non-empty name gets the localized author label in front; an empty one becomes null and
		// is not drawn.
		if (!TextUtils.isEmpty(authorName))
			this.authorName = getContext().getResources().getString(R.string.story_author) + authorName;
		else
			this.authorName = null;
	}

	public void setBitmapDrawable(Bitmap bitmap) {
		// Same as setCover: the fade restarts for the new bitmap.
		resetAnimation();
		coverDrawable = new BitmapDrawable(bitmap);
		startAnimation();
	}

	public void setBitmapUrl(String url) {
		// The URL tag is set first, even when empty, so a callback for an earlier URL fails the
		// match check below.
		setTag(R.id.store_volley_image_tag, url);
		if (TextUtils.isEmpty(url)) {
			resetAnimation();
			coverDrawable = null;
			return;
		}

		// The cache key comes from the URL, and the lookup uses the fixed story image size.
		String hashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
		Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(hashCode, ChatStoryConstant.IMAGE_WIDTH,
				ChatStoryConstant.IMAGE_HEIGHT);
		if (bitmap != null && !bitmap.isRecycled()) {
			setCoverNoAnimation(bitmap);
		} else {
			coverDrawable = null;
			resetAnimation();
			VolleyLoader.getInstance().get(url, hashCode, new ImageListener() {
				@Override
				public void onResponse(ImageContainer response, boolean isImmediate) {
					// Skips invalid bitmaps and responses for a URL this view no longer shows.
					if (!BitmapUtils.isBitmapInvalid(response.mBitmap)
							&& StoryCoverItemView.this.getTag(R.id.store_volley_image_tag) != null
							&& StoryCoverItemView.this.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
						StoryCoverItemView.this.setBitmapDrawable(response.getBitmap());
					}
				}

				@Override
				public void onErrorResponse(ErrorVolley error) {
				}
			}, ChatStoryConstant.IMAGE_WIDTH, ChatStoryConstant.IMAGE_HEIGHT);
		}
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setClickLis(BaseStoryCoverView.OnItemClickListener clickLis) {
		this.clickListener = clickLis;
	}

	public void setCover(Bitmap bitmap) {
		resetAnimation();
		coverDrawable = new BitmapDrawable(bitmap);
		startAnimation();
	}

	public void setCoverNoAnimation(Bitmap bitmap) {
		resetAnimation();
		// Shows the cover at once, in contrast to setCover, which fades it in.
		mInterpolatedTime = 1;
		coverDrawable = new BitmapDrawable(bitmap);
		invalidate();
	}

	public ItemCache.TextStyle getEllipsizedInfo(String text, TextPaint paint, HashMap<String, ItemCache.TextStyle> map) {
		// A fresh TextStyle is returned even for empty text, so onDraw can read .text without a
		// null check. The ellipsis is recomputed on each call, to the width minus twice
		// paddingLeft.
		ItemCache.TextStyle texted = new ItemCache.TextStyle();
		if (TextUtils.isEmpty(text)) {
			return texted;
		}
		texted.text = TextUtils.ellipsize(text, paint, getWidth() - paddingLeft * 2, TextUtils.TruncateAt.END)
				.toString();
		texted.textSize = getTextHeight(paint);
		return texted;
	}

	public float getTextHeight(TextPaint tp) {
		// Ascent is negative, so the difference gives the full line height.
		return tp.getFontMetrics().descent - tp.getFontMetrics().ascent;
	}
}
