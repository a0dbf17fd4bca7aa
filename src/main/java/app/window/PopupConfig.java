/*
 * Popup display options filled from a JSON string by parseJson. Missing keys fall back to size 3,
 * empty strings, false for the flags and true for mask_close. The snake_case keys is_close,
 * mask_close and mask_transparent feed the camelCase fields.
 */
package app.window;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupConfig {
    public String url;
    public String html;
    public int size;
    public boolean mask;
    public boolean maskClose=true;
    public boolean isClose;
    public String title;
    public String style;
    public boolean maskTransparent;

    /**
     * Invalid JSON only prints the stack trace and leaves every field as it was.
     */
    public void parseJson(String response) {
        try {
            JSONObject json = new JSONObject(response);
            size = json.optInt("size", 3);
            url = json.optString("url", "");
            html = json.optString("html", "");
            title = json.optString("title", "");
            style=json.optString("style", "");
            mask = json.optBoolean("mask", false);
            isClose = json.optBoolean("is_close", false);
            maskClose = json.optBoolean("mask_close", true);
            maskTransparent=json.optBoolean("mask_transparent", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
