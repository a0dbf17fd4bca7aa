package com.torbedor.iReader.nativeBookStore.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A category page's tree, as /store/category answers it under body.category: its first-level
 * categories ("list"), each with its second-level ones ("children") and their first books.
 */
public class CategoryAreaBean {
    /** The area's key (id), handed on to the category detail page. */
    public String id;
    public List<CategoryBean> categoryBeanList;

    public String getId() {
        return id;
    }

    public List<CategoryBean> getCategoryBeanList() {
        return categoryBeanList;
    }

    public static CategoryAreaBean parse(JSONObject obj) {
        CategoryAreaBean area = new CategoryAreaBean();
        area.id = obj.optString("id");
        area.categoryBeanList = new ArrayList<>();
        JSONArray list = obj.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject jo = list.optJSONObject(i);
            if (jo == null) {
                continue;
            }
            CategoryBean bean = new CategoryBean();
            bean.categoryId = jo.optInt("id");
            bean.name = jo.optString("name");
            bean.imageUrl = jo.optString("pic_url");
            bean.categoryDetailBeanList = new ArrayList<>();
            JSONArray children = jo.optJSONArray("children");
            for (int j = 0; children != null && j < children.length(); j++) {
                JSONObject child = children.optJSONObject(j);
                if (child != null) {
                    bean.categoryDetailBeanList.add(CategoryDetailBean.parse(child));
                }
            }
            area.categoryBeanList.add(bean);
        }
        return area;
    }
}
