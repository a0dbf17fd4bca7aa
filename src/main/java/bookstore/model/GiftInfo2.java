package bookstore.model;

import org.json.JSONObject;

public class GiftInfo2 {
    public String description;
    public String picUrl;

    /**
     * Maps the JSON keys "desc" and "pic". A missing key does not throw.
     */
    public static GiftInfo2 parse(JSONObject object) {
        GiftInfo2 gift = new GiftInfo2();
        gift.description = object.optString("desc");
        gift.picUrl = object.optString("pic");
        return gift;
    }
}
