/*
 * Display settings for a category. fromJson reads an org.json object into the name and url
 * inherited from BaseItem, plus the show type, the default flag and the category code.
 */
package data.bean;

import org.json.JSONObject;

/**
 * 分类展示配置模型
 */
public class ShowCategory extends BaseItem {

    /** 展示类型 */
    public int showType;

    /** 默认展示 */
    public int showDefault;

    /** 分类 code */
    public String category;

    /** 展示类型 */
    public int getShowType() {
        return showType;
    }
    public void setShowType(int showType) {
        this.showType = showType;
    }


    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public int getShowDefault() {
        return showDefault;
    }

    public void setShowDefault(int showDefault) {
        this.showDefault = showDefault;
    }


    /**
     * 从 JSON 解析
     */
    public static ShowCategory fromJson(JSONObject json) {
        try {
            ShowCategory category = new ShowCategory();
            category.name = json.optString("name");
            category.showType = json.optInt("showType");
            category.showDefault = json.optInt("showDefault");
            // The category code comes from the key showCategory, not category. Absent keys leave
            // "" or 0, and enabled keeps its default of true.
            category.category = json.optString("showCategory");
            category.url = json.optString("url");
            return category;
        } catch (Exception e) {
            e.printStackTrace();
            // A null json or any other exception returns null, so callers must check the result.
            return null;
        }
    }
}
