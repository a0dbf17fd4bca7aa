package com.torbedor.iReader.nativeBookStore.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A store channel tab. type picks its page (channel, category, chatstory, weekupdate, inner,
 * fb_ads); key its link or filter; show whether the reader keeps it in the bar; light a red dot;
 * top a tab the reader can't hide. Equal when id, name, type, key and show are.
 */
public class StoreTabBean implements Serializable {
    public String id;
    public String key;
    public String name;
    public String type;
    public boolean show = true;
    public boolean light;
    public boolean top;
    public ArrayList<WeekUpdateItem> mWeekList;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }

    public void setIsShow(boolean show) {
        this.show = show;
    }

    public boolean isLight() {
        return light;
    }

    public void setIsLight(boolean light) {
        this.light = light;
    }

    public boolean isTop() {
        return top;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StoreTabBean)) {
            return false;
        }
        StoreTabBean t = (StoreTabBean) o;
        return show == t.show && java.util.Objects.equals(id, t.id) && java.util.Objects.equals(name, t.name)
                && java.util.Objects.equals(type, t.type) && java.util.Objects.equals(key, t.key);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, name, type, key, show);
    }

    /** A day of the weekly-update page: its name, the section it lists, and whether it is today. */
    public static class WeekUpdateItem implements Serializable {
        public String name;
        public String resourcesId;
        public boolean isSelected;
    }
}
