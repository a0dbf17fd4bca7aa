/*
 * Builds a campaign card for book store lists from a JSON object.
 */
package bookstore.model;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

public class CampaignCard extends LoadMoreBean {
    public String picUrl;
    public String description;
    public String title;
    public boolean corner;
    public String jumpUrl;
    public String campaignId;

    public int sortOrder;

    /**
     * Missing string keys read as empty strings and is_corner as false; jump_url comes from the
     * nested button_info object. sortOrder is not read here and stays 0.
     */
    public static CampaignCard parse(JSONObject jsonObject) {
        CampaignCard result = new CampaignCard();
        result.picUrl = jsonObject.optString("pic_url");
        result.description = jsonObject.optString("desc");
        result.title = jsonObject.optString("name");
        result.corner = jsonObject.optBoolean("is_corner", false);
        result.jumpUrl = jsonObject.optJSONObject("button_info").optString("jump_url");
        result.campaignId = jsonObject.optString("campaign_id");
        return result;
    }
}
