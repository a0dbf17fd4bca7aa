/*
 * Tree node for categories read from org.json objects. fromJson fills id, name, url, img_url and
 * is_show, then recurses into the children array, so one call builds the whole subtree. url and
 * name come from BaseItem.
 */
package data.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类节点模型
 */
public class CategoryNode extends BaseItem {

    public int id;

    public String imageUrl;

    public int isShow;

    /**
     * Starts as an empty list, so fromJson can append children directly and getChildren returns a
     * list unless setChildren passes null.
     */
    public List<CategoryNode> children = new ArrayList<>();

    public String getImageUrl() {
        return imageUrl;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<CategoryNode> getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }



    public void setId(int id) {
        this.id = id;
    }

    public void setChildren(List<CategoryNode> children) {
        this.children = children;
    }

    /**
     * 从JSON解析分类节点
     */
    public static CategoryNode fromJson(JSONObject json) {
        try {
            CategoryNode node = new CategoryNode();
            // Missing keys give 0 for ints and "" for strings, as the opt methods of org.json do,
            // instead of failing.
            node.id = json.optInt("id");
            node.name = json.optString("name");
            node.url = json.optString("url");
            node.imageUrl = json.optString("img_url");
            node.isShow = json.optInt("is_show");
            JSONArray childrenArray = json.optJSONArray("children");
            if (childrenArray != null && childrenArray.length() > 0) {
                for (int i = 0; i < childrenArray.length(); i++) {
                    // A child whose own parse fails comes back null and is skipped. If
                    // getJSONObject throws on a non-object element, this whole node fails and
                    // returns null.
                    CategoryNode child = fromJson(childrenArray.getJSONObject(i));
                    if (child != null) {
                        node.children.add(child);
                    }
                }
            }
            return node;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null json, yields null rather than a partly filled node.
            return null;
        }
    }
}
