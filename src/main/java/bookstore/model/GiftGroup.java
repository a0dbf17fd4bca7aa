/*
 * Parses a gift group and its list of gifts from JSON, passing each gift to GiftInfo.parse.
 */
package bookstore.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftGroup {

    public String description;
    public boolean finished;
    public List<GiftInfo> gifts=new ArrayList<> ();
    public boolean draw;
    public String giftId;
    public String name;


    public static GiftGroup parse(JSONObject object) throws  Exception{
        GiftGroup group=new GiftGroup ();
        group.description=object.optString ("desc");
        group.name=object.optString ("name");
        group.finished=object.optBoolean ("is_finished",false);
        group.draw=object.optBoolean ("is_draw");
        // gift_id is read as an int and stored as text, so a missing id becomes "0".
        group.giftId=String.valueOf (object.optInt ("gift_id"));
        JSONArray giftArr=object.optJSONArray ("gift_info");
        // Gifts are appended in array order; an element that is not an object makes getJSONObject
        // throw, and parse passes that on.
        for(int i=0;i<giftArr.length ();i++){
            GiftInfo info=GiftInfo.parse (giftArr.getJSONObject (i));
            group.gifts.add (info);
        }
        return group;

    }

}
