/*
 * Text view that draws a status bitmap over its whole area, on top of its normal drawing.
 * setStatus picks the bitmap from iconMap by download status, replaces it with the finished icon
 * when the row is selected, and, while the current activity is ActivityPluginMain, sets an
 * accessibility content description on the plugin row for three named plugins. The constructors
 * fill iconMap with the small icon set; initLargeIcons replaces it with the large set and must run
 * before setStatus for those icons to be used.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载状态显示, 无边界.
 *
 */
public class UIDownloadStatuTextView extends AppCompatTextView {

    /**
     * Status and progress are kept from the most recent setStatus call.
     */
    public int status;
    public double progress;

    public TextPaint textPaint; //画笔
    public int color; //状态颜色
    public boolean pressed; //是否是按下.
    public Bitmap statusBitmap; //状态图
    public Paint strokePaint; //边框.
    public boolean selected;

    public UIDownloadStatuTextView(Context context) {
        super(context);
        initSmallIcons();
    }

    public UIDownloadStatuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSmallIcons();
    }

    public UIDownloadStatuTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSmallIcons();
    }

    private void initSmallIcons() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);

        Context context = getContext();

        // In the small set, status 4 has no entry and status 5 maps to null, so for both
        // statusBitmap becomes null and nothing is drawn over the text.
        iconMap = new HashMap<>();
        iconMap.put(2, VolleyLoader.getInstance().get(context, R.drawable.download_icon_pause_up));
        iconMap.put(1, VolleyLoader.getInstance().get(context, R.drawable.download_icon_run_up));
        iconMap.put(6, VolleyLoader.getInstance().get(context, R.drawable.download_icon_ok_up));
        iconMap.put(7, VolleyLoader.getInstance().get(context, R.drawable.download_icon_update));
        iconMap.put(5, null);
        iconMap.put(OTHER_STATUS_KEY, VolleyLoader.getInstance().get(context, R.drawable.download_icon_other_up));
    }

    @Override
    public void draw(Canvas canvas) {
        // The bitmap is drawn after super.draw, so it covers the text, and it is stretched to the
        // view's full width and height.
        super.draw(canvas);

        Paint paint = getPaint();

        canvas.getClipBounds();

        // The extra text paint follows the view's own text size on each draw.
        textPaint.setTextSize(paint.getTextSize());

        strokePaint.setColor(getResources().getColor(R.color.app_theme_color));

        // A recycled bitmap is skipped, because drawing one throws.
        if (statusBitmap != null && !statusBitmap.isRecycled()) {
            //有背景色填充
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.save();
            canvas.drawBitmap(statusBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
            canvas.restore();
        }

    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.pressed = pressed;
        postInvalidate();
    }

    /**
     * 其他状态使用的图标键
     */
    public static final int OTHER_STATUS_KEY = 10000;
    /**
     * Keyed by status; initLargeIcons replaces the whole map.
     */
    public Map<Integer, Bitmap> iconMap;

    public void setStatus(int status, double progress, boolean selected) {
        this.selected = selected;
        Context context = getContext();

        Resources resources = context.getResources();

        // The color is reset on every call: status 6 gets the selected color, and an unlisted
        // status such as 3 gets the fallback icon and the loading color.
        color = resources.getColor(R.color.color_download_status_finish);
        switch (status) {
            case 4:
            case 5:
                statusBitmap = iconMap.get(status);
                break;
            case 6:
                color = resources.getColor(R.color.color_download_status_selected);
                statusBitmap = iconMap.get(status);
                break;
            case 1:
            case 2:
            case 7:
                statusBitmap = iconMap.get(status);
                break;
            default:
                statusBitmap = iconMap.get(OTHER_STATUS_KEY);
                color = resources.getColor(R.color.color_download_status_load);
                break;
        }
        // Selection overrides both the bitmap and the color, whatever the status.
        if (this.selected) {
            statusBitmap = VolleyLoader.getInstance().get(context, R.drawable.download_icon_ok_up);
            color = resources.getColor(R.color.color_download_status_selected);
        }
        this.status = status;
        this.progress = progress;

        Activity activity = APP.getCurrActivity();
        if (activity instanceof ActivityPluginMain) {
            // find card view and parent view
            View cardView = (View) getParent();
            if (cardView != null) {
                View parentView = (View) cardView.getParent();
                if (parentView != null) {
                    Object tag = parentView.getTag();
                    String plugin = null;
                    if (tag instanceof ActivityPluginMain.PluginViewHolder) {
                        plugin = ((ActivityPluginMain.PluginViewHolder) tag).info.pluginId;
                    }
                    if (plugin != null) {
                        updateContentDesc(parentView, plugin, status);
                    }
                }
            }
        }

        // invalidate, unlike postInvalidate, has to be called on the UI thread.
        invalidate();

    }

    /**
     * Plugin ids are compared ignoring case; statuses 4 and 6 give installed, 0 start_download, 2
     * paused, and any other status downloading; for example, plugin_tts with status 2 gives
     * "tts_plugin/paused", and an unknown id leaves the description unchanged.
     */
    private void updateContentDesc(View view, String plugin, int status) {
        if (plugin != null) {
            if (plugin.equalsIgnoreCase("pluginwebdiff_pdf")) {
                String state = "installed";
                switch (status) {
                    case 4:
                    case 6:
                        state = "installed";
                        break;
                    case 0: {
                        state = "start_download";
                        break;
                    }
                    case 2: {
                        state = "paused";
                        break;
                    }
                    case 1:
                    default:
                        state = "downloading";
                        break;
                }
                Util.setContentDesc(view, "PDF_plugin/" + state);
            } else if (plugin.equalsIgnoreCase("plugin_tts")) {
                String state = "installed";
                switch (status) {
                    case 4:
                    case 6:
                        state = "installed";
                        break;
                    case 0: {
                        state = "start_download";
                        break;
                    }
                    case 2: {
                        state = "paused";
                        break;
                    }
                    case 1:
                    default:
                        state = "downloading";
                        break;
                }
                Util.setContentDesc(view, "tts_plugin/" + state);
            } else if (plugin.equalsIgnoreCase("plugin_office")) {
                String state = "installed";
                switch (status) {
                    case 4:
                    case 6:
                        state = "installed";
                        break;
                    case 0: {
                        state = "start_download";
                        break;
                    }
                    case 2: {
                        state = "paused";
                        break;
                    }
                    case 1:
                    default:
                        state = "downloading";
                        break;
                }
                Util.setContentDesc(view, "office_plugin/" + state);
            }
        }
    }

    /**
     * Every key in the large set has a bitmap: 4 and 6 share the finish icon, 1 and 5 share the
     * running icon, and the fallback key uses the pause icon.
     */
    public void initLargeIcons() {
        Context context = getContext();

        iconMap = new HashMap<>();

        iconMap.put(4, VolleyLoader.getInstance().get(context, R.drawable.download_icon_finish_big));
        iconMap.put(2, VolleyLoader.getInstance().get(context, R.drawable.download_icon_pause_big));
        iconMap.put(1, VolleyLoader.getInstance().get(context, R.drawable.download_icon_run_big));
        iconMap.put(6, VolleyLoader.getInstance().get(context, R.drawable.download_icon_finish_big));
        iconMap.put(7, VolleyLoader.getInstance().get(context, R.drawable.download_icon_complete_new_big));
        iconMap.put(5, VolleyLoader.getInstance().get(context, R.drawable.download_icon_run_big));
        iconMap.put(OTHER_STATUS_KEY, VolleyLoader.getInstance().get(context, R.drawable.download_icon_pause_big));
    }
}
