/*
 * Maps a JSON object's name, id and price fields onto a PriceItem, keeping all three as strings.
 * It returns null for a null object and empty strings for absent keys.
 */
package app.store;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

public class PriceItem extends LoadMoreBean {

    public String itemName;
    public String itemId;
    public String itemPrice;

    public static PriceItem parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        PriceItem priceItem = new PriceItem();
        priceItem.itemName = json.optString("name");
        priceItem.itemId = json.optString("id");
        priceItem.itemPrice = json.optString("price");
        return priceItem;
    }
}
