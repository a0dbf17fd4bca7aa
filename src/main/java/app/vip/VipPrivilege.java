/*
 * Name and description of one VIP privilege, filled from JSON by parsePrivilege.
 */
package app.vip;

import org.json.JSONObject;

public class VipPrivilege {

    public String name; //名字
    public String desc;//描述

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Missing keys give empty strings, and a null item throws inside the try, so the method
     * returns null.
     */
    public static VipPrivilege parsePrivilege(JSONObject item) {
        try {
            VipPrivilege privilege = new VipPrivilege();
            privilege.setName(item.optString("name"));
            privilege.setDesc(item.optString("desc"));
            return privilege;
        } catch (Exception e) {
            return null;
        }
    }
}
