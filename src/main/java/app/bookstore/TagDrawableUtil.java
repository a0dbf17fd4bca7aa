/*
 * Draws small colored corner tags for store items, either onto a Canvas at the top right of an
 * item's rectangle or by filling a TextView. Both routes call getTagText, which maps an integer
 * tag type to a label and, as a side effect, sets the fill color of the GradientDrawable it is
 * given. Canvas drawing reuses shared static state: one lazily created background, one text paint,
 * one RectF and a cache of measured text bounds. Each drawTagScaled call therefore overwrites what
 * the previous call left there. Types 0 and 1, and any type without a label, produce no tag.
 */
package app.bookstore;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;

/***
 * @desc 书店Tag标签绘制工具类
 */
public class TagDrawableUtil {

    /**
     * Computed once when the class loads, from the application context, so that context must exist
     * at first use.
     */
    public static float TAG_PADDING = Util.dipToPixel(APP.getAppContext(), 5);
    public static float TAG_HEIGHT = Util.dipToPixel(APP.getAppContext(), 20.0f);

    /**
     * Created on the first draw and mutated, so recoloring it doesn't change other drawables
     * inflated from the same resource.
     */
    public static GradientDrawable tagBackground;
    public static TextPaint tagTextPaint = new TextPaint();
    public static RectF tagRect = new RectF();

    public static final int TAG_RECOMMEND = 101;
    public static final int TAG_GIFT = 102;
    public static final int TAG_UPDATE = 15;

    /**
     * Keyed by label text with no removal, so it holds one Rect for each distinct label ever
     * drawn.
     */
    public static Map<String, Rect> textBoundsCache = new HashMap<>();

    static {
        // The cached text bounds are measured with this size, set once here.
        tagTextPaint.setTextSize(Util.sp2px(APP.getAppContext(), 10.0f));
        tagTextPaint.setAntiAlias(true);
        tagTextPaint.setColor(Color.WHITE);
    }

    public static void drawTag(Canvas canvas, Rect rect, int type) {
        drawTagScaled(canvas, rect, type, 1.0f);
    }

    public static void drawTagScaled(Canvas canvas, Rect rect, int type, float xScale) {
        // Type 1 has a label in getTagText, but both drawing and binding return early for it, so
        // that label only appears through a direct getTagText call.
        if (type == 0 || type == 1) {
            return;
        }

        if (tagBackground == null) {
            tagBackground = (GradientDrawable) ContextCompat.getDrawable(APP.getAppContext(), R.drawable.bg_tag_item);
            if (tagBackground != null) {
                tagBackground.mutate();
            }
        }
        String text = null;
        // If the drawable can't be loaded, text stays null and the method returns before
        // tagBackground is used.
        if (tagBackground != null) {
            text = getTagText(tagBackground, type);
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }

        // 对text的外框预计算缓存
        Rect bounds = textBoundsCache.get(text);
        if (bounds == null) {
            bounds = new Rect();
            tagTextPaint.getTextBounds(text, 0, text.length(), bounds);
            textBoundsCache.put(text, bounds);
        }

        // The tag is right-aligned to rect.right and is as wide as the text plus padding on both
        // sides, then shifted left by one more padding. For example, rect.right 300, text width 40
        // and padding 10 give left 240 and right 300, which become 230 and 290 after the offset.
        tagRect.left = rect.right - bounds.width() - TAG_PADDING * 2;
        tagRect.right = rect.right;
        tagRect.top = rect.top;
        tagRect.bottom = tagRect.top + TAG_HEIGHT;
        tagRect.offset(-TAG_PADDING, 0);

        // Fractional edges are truncated to ints for the drawable bounds.
        tagBackground.setBounds(new Rect((int) tagRect.left, (int) tagRect.top, (int) tagRect.right, (int) tagRect.bottom));
        canvas.save();
        // Both axes are scaled by the same factor around the point (rect.width(), 0). The save and
        // restore around this keep the scale from affecting later drawing on the canvas.
        if (xScale != 1.0f) {
            canvas.scale(xScale, xScale, rect.width(), 0);
        }
        tagBackground.draw(canvas);

        TextPaint paint = tagTextPaint;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The text starts one padding in from the tag's left edge. The baseline (top + bottom −
        // fm.top − fm.bottom) / 2 puts the middle of the font's top-to-bottom extent on the tag's
        // vertical center.
        canvas.drawText(text, tagRect.left + TAG_PADDING, (tagRect.bottom + tagRect.top - fontMetrics.bottom - fontMetrics.top) / 2, paint);
        canvas.restore();
    }

    public static void bindTagToView(TextView textView, int type) {

        if (textView == null) {
            return;
        }

        if (type == 0 || type == 1) {
            textView.setVisibility(View.GONE);
            return;
        }

        GradientDrawable gradientDrawable;
        // An existing GradientDrawable background is reused and recolored in place. Otherwise a
        // mutated copy of the tag drawable is made, so the shared resource state isn't changed.
        if (textView.getBackground() instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) textView.getBackground();
        } else {
            gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(APP.getAppContext(), R.drawable.bg_tag_item).mutate();
        }
        String text = getTagText(gradientDrawable, type);
        // Types without a label give an empty string, and the view is hidden.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setVisibility(View.VISIBLE);
        textView.setBackground(gradientDrawable);
        textView.setText(text);
    }

    /**
     * Returns "" for any type not listed and leaves the drawable's color unchanged. Case order
     * doesn't matter; for example, TAG_UPDATE (15) sits between 13 and 14.
     */
    public static String getTagText(GradientDrawable gradientDrawable, int type) {
        String text = "";
        switch (type) {
            case 2:     // 免费角标
                gradientDrawable.setColor(APP.getColor(R.color.tag_red));
                text = APP.getString(R.string.store_item_corner_free);
                break;
            case 3:     // 特价角标
                gradientDrawable.setColor(APP.getColor(R.color.tag_red));
                text = APP.getString(R.string.store_item_corner_discount);
                break;
            case 4:     // 原价角标
                gradientDrawable.setColor(APP.getColor(R.color.tag_red));
                text = APP.getString(R.string.store_item_corner_original);
                break;
            case 5:     // 限免角标
                gradientDrawable.setColor(APP.getColor(R.color.tag_red));
                text = APP.getString(R.string.store_item_corner_limit_free);
                break;
            case 6:     // 纯新角标
                gradientDrawable.setColor(APP.getColor(R.color.tag_green));
                text = APP.getString(R.string.store_item_corner_new);
                break;
            case 7:     // 独家角标
                gradientDrawable.setColor(APP.getColor(R.color.tag_blue));
                text = APP.getString(R.string.store_item_corner_exclusive);
                break;
            case 8:     // 首发
                gradientDrawable.setColor(APP.getColor(R.color.tag_blue));
                text = APP.getString(R.string.store_item_corner_first);
                break;
            case 9:     // 热门角标
                gradientDrawable.setColor(APP.getColor(R.color.tag_orange));
                text = APP.getString(R.string.store_item_corner_hot);
                break;
            case 10:    // 人气角标
                gradientDrawable.setColor(APP.getColor(R.color.tag_orange));
                text = APP.getString(R.string.store_item_corner_popular);
                break;
            case 11:    // 已完结角标
                gradientDrawable.setColor(APP.getColor(R.color.tag_blue_light));
                text = APP.getString(R.string.store_item_corner_ended);
                break;
            case 12:    // 5星好评
                gradientDrawable.setColor(APP.getColor(R.color.tag_orange));
                text = APP.getString(R.string.store_item_corner_5_stars);
                break;
            case 13:    // 预约
                gradientDrawable.setColor(APP.getColor(R.color.tag_blue));
                text = APP.getString(R.string.store_item_corner_pre_order);
                break;
            case TAG_UPDATE:    // 更新
                gradientDrawable.setColor(APP.getColor(R.color.tag_green));
                text = APP.getString(R.string.store_item_corner_update);
                break;
            case 14:    // 批发价
                gradientDrawable.setColor(APP.getColor(R.color.tag_red));
                text = APP.getString(R.string.store_item_corner_bulk_discount);
                break;
            case 1:     // vip角标
                gradientDrawable.setColor(APP.getColor(R.color.tag_brown));
                text = APP.getString(R.string.store_item_corner_vip);
                break;

            case TAG_RECOMMEND:
                gradientDrawable.setColor(APP.getColor(R.color.tag_orange));
                text = APP.getString(R.string.store_item_corner_recommend);
                break;
            case TAG_GIFT:
                gradientDrawable.setColor(APP.getColor(R.color.tag_orange));
                text = APP.getString(R.string.store_item_corner_gift);
                break;
            default:
                break;
        }
        return text;
    }

    public static float getTextHeight(TextPaint paint) {
        // Ascent is negative, so descent minus ascent is the full line height; ascent −10 and
        // descent 3 give 13.
        return paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
    }

    /**
     * Only ASCII letters A–Z and a–z pass; digits, spaces and non-ASCII letters return false. An
     * empty string returns true because the loop never runs.
     */
    public static boolean isAlphabetic(String s) {
        for (int i = 0; i < s.length(); ++i) {
            if ((s.charAt(i) < 'A' || s.charAt(i) > 'Z')
                    && (s.charAt(i) < 'a' || s.charAt(i) > 'z')) {
                return false;
            }
        }
        return true;
    }

}
