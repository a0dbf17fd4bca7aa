/*
 * Holds the display style of a push message: a style code kept as a string, three color strings
 * and an optional list of per-item entries. parseStyle fills it from a style code and a JSON
 * object, and the color getters turn stored color text into ARGB ints, returning 0 for a value
 * StringUtils.isNullString accepts.
 */
package push;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;

/**
 * Push样式
 */
public class MsgStyle implements Serializable {
    public static final long serialVersionUID = 8856256153642669334L;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 4;
    public static final int TYPE_CUSTOM = 5;

    public static final int BUTTON_NONE = 0;
    public static final int BUTTON_ONE = 1;
    public static final int BUTTON_TWO = 2;
    public static final int BUTTON_THREE = 3;
    public static final int BUTTON_FOUR = 4;

    // 消息的样式
    public String style = String.valueOf(TYPE_IMAGE);
    public String titleFontColor; // 消息标题字体颜色
    public String contentFontColor; // 消息内容字体颜色
    public String bgColor;   // 消息背景颜色
    public List<StyleItem> infoList; // 消息内容列表

    public int getContentColor() {
        // Any other text goes to Color.parseColor, which throws IllegalArgumentException when it
        // cannot parse it; "#FF0000", for example, gives opaque red.
        return StringUtils.isNullString(contentFontColor) ? 0 : Color.parseColor(contentFontColor);
    }

    public int getTitleColor() {
        return StringUtils.isNullString(titleFontColor) ? 0 : Color.parseColor(titleFontColor);
    }

    public boolean isStyleFive() {
        // Compares string forms, so only exactly "5" counts, and a style StringUtils.isNullString
        // accepts is false.
        return StringUtils.isNullString(style) ? false : style.equals(String.valueOf(TYPE_CUSTOM));
    }

    public boolean hasAllColors() {
        // True only when title, content and background colors are all set.
        return !(StringUtils.isNullString(titleFontColor) || StringUtils.isNullString(contentFontColor) || StringUtils.isNullString(bgColor));
    }

    public int getBackgroundColor() {
        return StringUtils.isNullString(bgColor) ? 0 : Color.parseColor(bgColor);
    }

    /**
     * 解析样式类型和样式数据
     *
     * @param strStyle
     * @param object
     */
    public void parseStyle(String strStyle, JSONObject object) {
        // A null or empty code falls back to "4", the image type, matching the field default.
        style = strStyle;
        if (TextUtils.isEmpty(strStyle)) {
            style = String.valueOf(TYPE_IMAGE);
        }
        // With a null object the colors and the item list keep whatever values they already held.
        if (object != null) {
            // Missing color keys become empty strings rather than null.
            titleFontColor = object.optString("tfc", "");
            contentFontColor = object.optString("cfc", "");
            bgColor = object.optString("bc", "");

            // 解析info列表
            JSONArray infoArray = object.optJSONArray("info");
            // The list is replaced only when the array has entries; an absent or empty array
            // leaves infoList as it was, which is null on a fresh object.
            if (infoArray != null && infoArray.length() > 0) {
                infoList = new ArrayList<>();
                for (int i = 0, len = infoArray.length(); i < len; i++) {
                    try {
                        JSONObject infoObj = infoArray.getJSONObject(i);
                        StyleItem item = new StyleItem();
                        // index and type are required: getInt throws JSONException when either is
                        // missing or not numeric, and the catch drops only that item while later
                        // items are still parsed. Optional fields use optString and become empty
                        // strings when absent.
                        item.index = infoObj.getInt("index");
                        item.type = infoObj.getInt("type");
                        item.skipUrl = infoObj.optString("skipUrl");
                        item.backgroundColor = infoObj.optString("bc");
                        item.contentFontColor = infoObj.optString("cfc");
                        item.titleFontColor = infoObj.optString("tfc");
                        item.imageUrl = infoObj.optString("img");
                        item.leftButtonText = infoObj.optString("leftButtonText");
                        item.leftButtonLink = infoObj.optString("leftButtonLink");
                        item.rightButtonText = infoObj.optString("rightButtonText");
                        item.rightButtonLink = infoObj.optString("rightButtonLink");
                        infoList.add(item);
                    } catch (JSONException ignored) {
                        // ignore item parse failed
                    }
                }
            }
        }
    }

    /**
     * Non-static inner class, so each item is bound to the MsgStyle instance that created it.
     */
    public class StyleItem implements Serializable {
        public int index;
        public int type;
        public String skipUrl;
        public String contentFontColor;
        public String titleFontColor;
        public String backgroundColor;
        public String imageUrl;
        public String leftButtonText;
        public String leftButtonLink;
        public String rightButtonText;
        public String rightButtonLink;
    }
}
