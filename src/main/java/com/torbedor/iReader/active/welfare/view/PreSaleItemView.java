/*
 * Draws a pre-sale book row on a canvas, extending CommonItemView with an active-time line: cover,
 * then name and author, then the time text 25 dp below the author line and the description layout
 * 12 dp below that, then the overlay.
 */
package com.torbedor.iReader.active.welfare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.StaticLayout;
import android.text.TextUtils;

import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import com.torbedor.iReader.tools.Util;

public class PreSaleItemView extends CommonItemView {
	public String activeTimeText;
	public PreSaleItemView(Context context) {
		super(context);
	}

	@Override
	public int getLineCount() {
		return 2;
	}

	@Override
	public int getBookNameY() {
		// Draws the book name 8 dp lower than the base view does.
		return super.getBookNameY() + Util.dipToPixel(getContext(), 8);
	}

	public void setActiveTime(String time){
		activeTimeText = time;
	}

	@Override
	public void setViewDraw(Canvas canvas){

		drawCover(canvas);

		// The text block is skipped only when name, author and description are all empty; cover
		// and overlay are drawn either way.
		if (!(TextUtils.isEmpty(bookName) && TextUtils.isEmpty(authorName) && TextUtils.isEmpty(description))) {
			canvas.save();
			CommonItemBean itemBean = getItemBean(bookId);

			canvas.drawText(itemBean.getBookNameEllipsize(), itemBean.getTextX(), getBookNameY(), nameTextPaint);
			canvas.drawText(itemBean.getAuthorEllipsize(), itemBean.getTextX(), getAutherY(), authorTextPaint);

			int timeTextY = getAutherY() + Util.dipToPixel(getContext(), 25);
			canvas.drawText(activeTimeText, itemBean.getTextX(), timeTextY,authorTextPaint);

			// translate moves the origin so the StaticLayout draws in the text column; save and
			// restore keep this shift from reaching drawOverlay.
			canvas.translate(itemBean.getTextX(), timeTextY + Util.dipToPixel(getContext(), 12));
			StaticLayout mLayout = itemBean.getLayout();
			mLayout.draw(canvas);
			canvas.restore();
		}

		drawOverlay(canvas);
	}

}
