package app.bookstore;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.read.kt.bookstore.model.HomeDataParseHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the store's answers ({code, msg, body}): the channel bar of /store/nav and the blocks of
 * a channel (body.data, each {id, type, style, name, ...}), which HomeDataParseHelper turns into
 * store items.
 */
public class BookStoreJsonParser {

    /** A body that is not JSON gives code -1. */
    public static HomePageBean parseHomePage(String json) {
        HomePageBean bean = new HomePageBean();
        try {
            JSONObject obj = new JSONObject(json);
            bean.code = obj.optInt("code", -1);
            JSONObject body = obj.optJSONObject("body");
            List<StoreTabBean> channels = new ArrayList<>();
            JSONArray array = body == null ? null : body.optJSONArray("channels");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject jo = array.optJSONObject(i);
                if (jo == null) {
                    continue;
                }
                StoreTabBean tab = new StoreTabBean();
                tab.id = jo.optString("id");
                tab.key = jo.optString("key");
                tab.name = jo.optString("name");
                tab.type = jo.optString("type");
                tab.show = jo.optBoolean("show", true);
                tab.light = jo.optBoolean("light");
                tab.top = jo.optBoolean("top");
                channels.add(tab);
            }
            bean.channels = channels;
            JSONObject first = body == null ? null : body.optJSONObject("first_channel");
            bean.firstOriJson = first == null ? null : first.toString();
        } catch (JSONException e) {
            bean.code = -1;
        }
        return bean;
    }

    /** A channel answer; a non-zero code or a body that is not JSON throws. */
    public static List<BaseStoreItemBean> parseChannel(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        if (obj.optInt("code", -1) != 0) {
            throw new JSONException(obj.optString("msg", "code error"));
        }
        return parseItems(obj.getJSONObject("body"));
    }

    /** The blocks of a channel body ({data: [...]}). */
    public static List<BaseStoreItemBean> parseItems(JSONObject body) {
        return parseStoreItems(body.optJSONArray("data"));
    }

    /** The blocks of a whole answer, or null when it is not a good one. */
    public static List<BaseStoreItemBean> parseStoreItems(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject body = obj.optJSONObject("body");
            if (obj.optInt("code", -1) != 0 || body == null) {
                return null;
            }
            return parseItems(body);
        } catch (JSONException e) {
            return null;
        }
    }

    public static List<BaseStoreItemBean> parseStoreItems(JSONArray blocks) {
        List<BaseStoreItemBean> beans = new ArrayList<>();
        for (int i = 0; blocks != null && i < blocks.length(); i++) {
            JSONObject block = blocks.optJSONObject(i);
            if (block != null) {
                HomeDataParseHelper.parseData(beans, block, block.optString("type"), block.optString("style"), block.optString("id"), i);
            }
        }
        return beans;
    }
}
