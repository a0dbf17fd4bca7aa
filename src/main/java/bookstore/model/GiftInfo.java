/*
 * Reads a single gift's description and picture URL from JSON; missing keys give empty strings.
 */
package bookstore.model;

import org.json.JSONObject;

public class GiftInfo {
    public String description;
    public String picUrl;

    public static GiftInfo parse(JSONObject object) {
        GiftInfo gift = new GiftInfo();
        gift.description = object.optString("desc");
        gift.picUrl = object.optString("pic");
        return gift;
    }
}
