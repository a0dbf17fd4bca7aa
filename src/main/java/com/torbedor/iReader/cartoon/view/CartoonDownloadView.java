/*
 * Draws one chapter cell of a cartoon download list straight onto the canvas. The cell has a
 * background, centered chapter text and a frame. Depending on the download state it also shows a
 * corner icon, or a progress fill with a pause, play or clock glyph. Callers push data through
 * setDownloadInfo, setStateAndRatio, setSelected and setIsReading. onDraw refreshes viewWidth and
 * viewHeight, then picks a routine from reading and state. All helpers share one paint, so each
 * resets style, stroke and text size before drawing and sets its own color.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 章节下载View
 *
 */
public class CartoonDownloadView extends View {

    /**
     * Values stored in state. onDraw also handles -1, 3 and 4, and any other value falls back to
     * the default look.
     */
    public static final int STATE_IDLE = 0; /* 无 */

    public static final int STATE_LOADING = 1; /* 下载中 */

    public static final int STATE_DONE = 2; /* 下载完成 */

    public Paint paint; /* 简单的画笔 */

    public String text; /* 文字 */

    public int viewWidth; /* view宽度 */

    public int viewHeight; /* view高度 */

    public int circleRadius; /* 圆形图标半径 */

    public int textPadding; /* 文字边距 */

    public int fontSizeSmall; /* R.dimen.font_size_small */

    public int fontSizeLabel; /* R.dimen.cartoon_download_chapter_free_label */

    public int colorFinished; /* 已完成的颜色 R.color.cartoon_download_text_finished */

    public int colorProcess; /* 进行中的颜色 R.color.cartoon_download_text_process */

    public int colorWait; /* 等待中的颜色 R.color.cartoon_download_text_wait */

    public int colorCurrentRead; /* 当前阅读的颜色 R.color.cartoon_download_text_curread */

    public int colorRectProcess; /* 矩型框的颜色 R.color.cartoon_download_rect_process */

    public int colorBgNormal; /* 普通背景 R.color.cartoon_download_bg_normal */

    public int colorBgPressed; /* 点击背景 R.color.cartoon_download_bg_pressed */

    public int colorBgCurrentRead; /* 正在阅读的背影背景 R.color.cartoon_download_bg_curread */

    public int colorFrameGray; /* 灰色框的颜色 R.color.cartoon_download_frame_gray */

    public int colorBgCurrentReadPressed; /* 点击阅读的背景 R.color.cartoon_download_bg_curread_press */

    public int dimenLarge; /* 较大的尺寸 25dp */

    public int dimenMedium; /* 较小的尺寸 13dp */

    public int textBaselineSmall; /* fontSizeSmall字体得基线 */

    public int textBaselineLabel; /* fontSizeLabel字体得基线 */

    public int state = STATE_IDLE; /* 章节状态 */

    public boolean visible = true;

    /**
     * Outside the reading look, a selected cell gets the colorBgCurrentRead frame only while this
     * is true. Otherwise the frame is gray or colorFinished, depending on the state routine.
     */
    public boolean showProgress = true;

    public Bitmap downloadIcon; /* 下载图标 */

    /**
     * Fraction of the width covered by the progress fill in drawProgress. For example, 0.35 on a
     * 200 px view fills 70 px. The value is used as given, with no clamping to 0..1.
     */
    public double ratio = 0.35d; /* 下载进度 */

    public boolean selected; /* 下载的文章被选择 */

    public boolean reading; /* 正在阅读的 */
    
    /**
     * In states 1, 2 and 3 this chooses the progress-fill look (true) or the text-plus-corner-icon
     * look (false). In state 4 it only affects which frame color is used.
     */
    public boolean locked;

    public CartoonDownloadView(Context context) {
        super(context);
        // Both constructors load colors, sizes, font baselines and the icon before the first draw.
        initResources();
    }

    public CartoonDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * Draws the STATE_LOADING cell outside the reading look. An unlocked cell gets text, the
     * corner icon and a wait-colored frame. A locked cell gets the pause-glyph progress fill and a
     * frame chosen by showProgress and selected.
     */
    private void drawStateOne(Canvas canvas) {

		// 下载中

        drawBackground(canvas);

        prepareDraw(canvas);

		if (!locked) {
			drawCenteredText(canvas, colorProcess);

            drawIcon(canvas, downloadIcon);

			drawBorder(canvas, colorWait);

		} else {
			drawProgress(canvas);
            
			if (showProgress) {
				if (selected) {
					drawBorder(canvas, colorBgCurrentRead);
				} else {
					// When called from onDraw, state is STATE_LOADING here, so the gray frame is
					// drawn. The colorFinished branch applies to any other state value.
					switch (state) {
					case 2:
					case 1:
						drawBorder(canvas, colorFrameGray);
						break;
					default:
						drawBorder(canvas, colorFinished);
						break;
					}
				}
			} else {
				drawBorder(canvas, colorFrameGray);
			}
		}
    }

    /**
     * Every helper calls this first, because drawBorder and the glyph drawers leave the paint in
     * STROKE style with width 2. Color is not reset, so each caller sets its own.
     */
    private void resetPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.0f);
        paint.setTextSize(fontSizeSmall);
    }

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);

		// Redraws on every press change so that drawBackground can switch to the pressed
		// background color.
		invalidate();
	}

    /**
     * Look for state -1, STATE_IDLE and unknown states: plain text with a gray frame. The selected
     * frame is used only when showProgress and selected are both true.
     */
    private void drawDefault(Canvas canvas) {

        drawBackground(canvas);

        drawCenteredText(canvas, colorProcess);

        prepareDraw(canvas);

        if (showProgress) {
            if (selected) {
                drawBorder(canvas, colorBgCurrentRead);
            } else {
                drawBorder(canvas, colorFrameGray);
            }
        } else {
            drawBorder(canvas, colorFrameGray);
        }
    }

    /**
     * Drawing for state 3. Unlocked, it matches STATE_LOADING but with a gray frame. Locked,
     * drawProgress shows only the clock glyph, with no fill.
     */
    private void drawStateThree(Canvas canvas) {

		// 下载中，但是等待

        drawBackground(canvas);

        prepareDraw(canvas);

		if (!locked) {
			drawCenteredText(canvas, colorProcess);

			drawBorder(canvas, colorFrameGray);

            drawIcon(canvas, downloadIcon);
		} else {
			drawProgress(canvas);
			if (showProgress) {
				if (selected) {
					drawBorder(canvas, colorBgCurrentRead);
				} else {
					drawBorder(canvas, colorFrameGray);
				}
			} else {
				drawBorder(canvas, colorFrameGray);
			}
		}
    }

    /**
     * Finished-color text and frame. Only a locked, selected cell with showProgress gets the
     * selected frame instead.
     */
    private void drawStateFour(Canvas canvas) {
		// 已经下载完成
        drawBackground(canvas);

        drawCenteredText(canvas, colorFinished);

        prepareDraw(canvas);
        if (!locked) {
            drawBorder(canvas, colorFinished);
        } else {
            if (showProgress) {
                if (selected) {
                    drawBorder(canvas, colorBgCurrentRead);
                } else {
                    drawBorder(canvas, colorFinished);
                }
            } else {
                drawBorder(canvas, colorFinished);
            }
        }
    }

    /* 绘制带暂停图标的文字 */
    private void drawLabelWithCircle(Canvas canvas, int color) {

        resetPaint();

        paint.setColor(color);

        // Space left for text: the view width minus padding on both sides, the circle diameter,
        // and the gap between circle and text.
        int maxWidth = viewWidth - textPadding * 2 - circleRadius * 2 - textPadding;

        String param = ellipsize(paint, text, maxWidth);

        float length = paint.measureText(param);

        // left is the circle center, placed so that circle plus gap plus text sit centered as one
        // group. Example: width 200, radius 20, padding 14, text 60 px gives left = 20 +
        // (200-40-14-60)/2 = 63. The circle spans 43..83 and the text 97..157, centered on 100.
        int left = (int) (circleRadius + (viewWidth - circleRadius * 2 - textPadding - length) / 2);

        int height = viewHeight >> 1;

        // Text starts one radius plus one padding to the right of the circle center. The baseline
        // offset centers it vertically.
        canvas.drawText(param, left + circleRadius + textPadding, viewHeight / 2 + textBaselineSmall, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        canvas.drawCircle(left, height, circleRadius, paint);

        // Pause bars sit 4 px to each side of the circle center. Each runs from half a radius
        // above the center to half a radius below.
        int centerX = left - 4;
        canvas.drawLine(centerX, height - circleRadius / 2, centerX, height + circleRadius / 2, paint);

        centerX = left + 4;
        canvas.drawLine(centerX, height - circleRadius / 2, centerX, height + circleRadius / 2, paint);
    }

    private void drawProgress(Canvas canvas) {

        resetPaint();

		// Pixel edge of the progress fill, truncated toward zero.
		int width = (int) (viewWidth * ratio);
        
		switch (state) {
		
		case STATE_IDLE:
			break;
		
		// The label is drawn twice. First it is drawn across the full width in colorFinished.
		// Then, clipped to the left width pixels, it is drawn in colorCurrentRead over a
		// colorRectProcess fill. So the filled part shows the highlight colors and the rest shows
		// the base colors.
		case STATE_LOADING: // 暂停图标
			
			// 基层背景
            // base background
			drawLabelWithCircle(canvas, colorFinished);
            
			// save and restore bracket the clip, so the frame drawn afterwards covers the whole
			// view again.
			canvas.save();

            resetPaint();

			paint.setColor(colorRectProcess);

			canvas.clipRect(0, 0, width, viewHeight);

			canvas.drawRect(0, 0, width, viewHeight, paint);

            drawLabelWithCircle(canvas, colorCurrentRead);

			canvas.restore();
			
			break;
			
		case STATE_DONE: // 播放图标
            
			// 基层背景
            // base background
			drawTextWithCross(canvas, colorFinished);

            canvas.save();

            resetPaint();

			paint.setColor(colorRectProcess);
			canvas.clipRect(0, 0, width, viewHeight);
			canvas.drawRect(0, 0, width, viewHeight, paint);
			
			drawTextWithCross(canvas, colorCurrentRead);
	
            canvas.restore();
			
			break;
		
		// Waiting state: clock glyph and text only, with no progress fill.
		case 3: // 等待图标
			drawTextWithPlus(canvas, colorWait);
			break;

        default:
            break;
		}
	}

    /* 绘制带时钟图标的文字 */
    private void drawTextWithPlus(Canvas canvas, int color) {

        resetPaint();

        paint.setColor(color);

        int maxWidth = viewWidth - textPadding * 2 - circleRadius * 2 - textPadding;

        String param = ellipsize(paint, text, maxWidth);

        float length = paint.measureText(param);

        int left = (int) (circleRadius + (viewWidth - circleRadius * 2 - textPadding - length) / 2);

        int height = viewHeight >> 1;

        canvas.drawText(param, left + circleRadius + textPadding, viewHeight / 2 + textBaselineSmall, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        canvas.drawCircle(left, height, circleRadius, paint);

        // Clock hands: one runs from the center up by half a radius, the other from the center
        // down-right.
        canvas.drawLine(left, height - circleRadius / 2, left, height, paint);

        canvas.drawLine(left, height, left + circleRadius / 2, height + circleRadius / 2, paint);
    }

    /* 绘制带播放图标的文字 */
    private void drawTextWithCross(Canvas canvas, int color) {

        resetPaint();

        paint.setColor(color);

        int maxWidth = viewWidth - textPadding * 2 - circleRadius * 2 - textPadding;

        String param = ellipsize(paint, text, maxWidth);

        float length = paint.measureText(param);

        int left = (int) (circleRadius + (viewWidth - circleRadius * 2 - textPadding - length) / 2);

        int height = viewHeight >> 1;

        canvas.drawText(param, left + circleRadius + textPadding, viewHeight / 2 + textBaselineSmall, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        canvas.drawCircle(left, height, circleRadius, paint);

        // Play triangle: a vertical edge 4 px left of center, and two edges that meet 8 px right
        // of center near mid-height.
        canvas.drawLine(left - 4, height - circleRadius / 2, left - 4, height + circleRadius / 2, paint);

        canvas.drawLine(left - 4, height - circleRadius / 2 + 1, left + 8, height + 0.8f, paint);
        canvas.drawLine(left - 4, height + circleRadius / 2 - 1, left + 8, height - 0.8f, paint);
    }

    private void prepareDraw(Canvas canvas) {

        resetPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.setWillNotCacheDrawing(true);

        // These fields are refreshed before any helper runs, because every helper reads them. A
        // helper called outside onDraw would see the size from the previous pass.
        viewWidth = getWidth();

        viewHeight = getHeight();

        // The reading look overrides every state routine. It draws the reading background,
        // highlighted text and the reading frame, plus the corner icon in states 1, 2 and 3.
        if (reading) {
            drawBackground(canvas); // 画背景

            prepareDraw(canvas);

            drawCenteredText(canvas, colorCurrentRead);

            // 画框框
            drawBorder(canvas, colorBgCurrentRead);
            switch (state) {
                case STATE_LOADING: // 下载状态
                case STATE_DONE: // 下载状态
                case 3:

                    drawIcon(canvas, downloadIcon);

                    break;

                default:
                    break;
            }

        } else {
            switch (state) {

                case -1:
                case STATE_IDLE:
                    drawDefault(canvas);
                    break;

                case STATE_LOADING: // 下载状态
                    drawStateOne(canvas);
                    break;

                case STATE_DONE: // 下载完成
                    drawStateTwo(canvas);
                    break;

                case 3:
                    drawStateThree(canvas);
                    break;

                case 4: // 已经下载完成
                    drawStateFour(canvas);
                    break;

                default:
                    drawDefault(canvas);
                    break;
            }
        }

    }

    private String ellipsize(Paint paint, String text, int width) {

        // Empty text, zero width or a null paint returns the text unchanged, so zero width means
        // no limit.
        if (TextUtils.isEmpty(text) || width == 0 || paint == null) {
            return text;
        }

        final String ELLIPSIS = "...";

        char[] chars = text.toCharArray();

        int lastIndex = chars.length;

        float measureText = paint.measureText(chars, 0, lastIndex);
        if (measureText <= width) {
            return text;
        }

        float ellipsisWidth = paint.measureText(ELLIPSIS);

        measureText = paint.measureText(chars, 0, lastIndex - 1);
        // Drops one char at a time until the kept chars plus "..." fit. Example: "ABCDE" at 10 px
        // per char, "..." at 15 px, width 35. The tests 40+15 and 30+15 fail, 20+15 fits, giving
        // "AB...". The loop stops at one kept char even if that still overflows. A single too-wide
        // char becomes "..." alone.
        while (lastIndex > 2) {
            if (measureText + ellipsisWidth <= width) {
                break;
            }
            lastIndex--;
            measureText = paint.measureText(chars, 0, lastIndex - 1);
        }

        return String.valueOf(chars, 0, lastIndex - 1) + ELLIPSIS;
    }

    private void drawIcon(Canvas canvas, Bitmap img) {

        if (img == null) {
            return;
        }

        // Anchors the bitmap to the bottom-right corner of the view.
        int left = viewWidth - img.getWidth();// 图标离右边多少
        int top = viewHeight - img.getHeight();// 图标离底部多少

        canvas.drawBitmap(img, left, top, paint);

    }

    /**
     * Drawing for STATE_DONE. Unlocked, it shows process-colored text, a wait-colored frame and
     * the corner icon. Locked, it shows the play-glyph progress fill with a finished or selected
     * frame.
     */
    private void drawStateTwo(Canvas canvas) {

		// 下载完成

		// 画背景
        drawBackground(canvas);

        prepareDraw(canvas);

		if (!locked) {
            // 画字
            drawCenteredText(canvas, colorProcess);

			// 画框框
			drawBorder(canvas, colorWait);

			drawIcon(canvas, downloadIcon);
		} else {
			drawProgress(canvas);
			if (showProgress) {
				if (selected) {
					drawBorder(canvas, colorBgCurrentRead);
				} else {
					drawBorder(canvas, colorFinished);
				}
			} else {
				drawBorder(canvas, colorFinished);
			}
		}
    }

    private void drawBorder(Canvas canvas, int color) {
        resetPaint();

        paint.setColor(color);

        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(2.0f);

        canvas.drawRect(0, 0, viewWidth, viewHeight, paint);

    }

    /**
     * Only stores the flag. The reading look appears on the next redraw, such as one triggered by
     * setSelected or setStateAndRatio.
     */
    public void setIsReading(boolean isReading) {
        this.reading = isReading;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // postInvalidate can be called from any thread; it schedules the redraw on the UI thread.
        postInvalidate();
    }

    /**
     * Stores all display data without requesting a redraw. Call it before the view is drawn, or
     * follow it with an invalidating call.
     */
    public void setDownloadInfo(int state, double ratio, boolean visible, boolean showProgress, String text, boolean locked) {

        this.state = state;
        this.ratio = ratio;
        this.visible = visible;
        this.showProgress = showProgress;
        this.text = text;
        this.locked = locked;
    }

    public void setStateAndRatio(int state, double ratio) {
        this.state = state;
        this.ratio = ratio;
        // invalidate must run on the UI thread, unlike the postInvalidate used by setSelected.
        invalidate();
    }

    /**
     * Picks one of four fill colors from the reading flag and the pressed state.
     */
    private void drawBackground(Canvas canvas) {
        resetPaint();

        if (reading) {

            if (isPressed()) {
                paint.setColor(colorBgCurrentReadPressed);
            } else {
                paint.setColor(colorBgCurrentRead);
            }

        } else {

            if (isPressed()) {
                paint.setColor(colorBgPressed);
            } else {
                paint.setColor(colorBgNormal);
            }
        }

        canvas.drawRect(0, 0, viewWidth, viewHeight, paint);

    }

    /* 居中 */
    private void drawCenteredText(Canvas canvas, int color) {

        resetPaint();

        paint.setColor(color);

        paint.setTextSize(fontSizeSmall);

        // The text may use the full width less padding on both sides, and is then centered
        // horizontally.
        String param = ellipsize(paint, text, viewWidth - textPadding * 2);

        float width = paint.measureText(param);

        canvas.drawText(param, (viewWidth - width) / 2, viewHeight / 2 + textBaselineSmall, paint);
    }

    /* 分资源初始化 */
    private void initResources() {

        paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        paint.setAntiAlias(true);

        Resources res = getResources();

        fontSizeSmall = res.getDimensionPixelOffset(R.dimen.font_size_small);
        paint.setTextSize(fontSizeSmall);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Offset from the vertical middle to the baseline that centers the glyph box. With ascent
        // -30 and descent 8 this gives 30 - 19 = 11, so the glyphs span from the middle minus 19
        // to the middle plus 19.
        textBaselineSmall = (int) (-fm.ascent - (fm.descent - fm.ascent) / 2.0f);

        fontSizeLabel = res.getDimensionPixelOffset(R.dimen.cartoon_download_chapter_free_label);
        // The paint is left at the label size here. resetPaint restores fontSizeSmall before any
        // drawing.
        paint.setTextSize(fontSizeLabel);
        Paint.FontMetrics fmLabel = paint.getFontMetrics();
        textBaselineLabel = (int) (-fmLabel.ascent - (fmLabel.descent - fmLabel.ascent) / 2.0f);

        colorFinished = APP.getResources().getColor(R.color.cartoon_download_text_finished);

        colorProcess = APP.getResources().getColor(R.color.cartoon_download_text_process);

        colorWait = APP.getResources().getColor(R.color.cartoon_download_text_wait);

        colorCurrentRead = APP.getResources().getColor(R.color.cartoon_download_text_curread);

        colorRectProcess = APP.getResources().getColor(R.color.cartoon_download_rect_process);

        colorBgNormal = APP.getResources().getColor(R.color.cartoon_download_bg_normal);

        colorBgPressed = APP.getResources().getColor(R.color.cartoon_download_bg_pressed);

        colorBgCurrentRead = APP.getResources().getColor(R.color.cartoon_download_bg_curread);

        colorBgCurrentReadPressed = APP.getResources().getColor(R.color.cartoon_download_bg_curread_press);

        colorFrameGray = APP.getResources().getColor(R.color.cartoon_download_frame_gray);

        // Decoded once per view. drawIcon skips drawing when this is null.
        downloadIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cartoon_down_downloading_icon);

        dimenLarge = Util.dipToPixel2(getContext(), 25);
        dimenMedium = Util.dipToPixel2(getContext(), 13);
        circleRadius = Util.dipToPixel2(getContext(), 10);
        textPadding = Util.dipToPixel2(getContext(), 7);
    }
}
