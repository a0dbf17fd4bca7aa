/*
 * Describes a push target by type, id and name, read from a JSON object, and tells whether type
 * and id are both present.
 */
package app.push2;

import android.text.TextUtils;

import org.json.JSONObject;

public class PushTarget {
    public String id;
    public String name;
    public String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * The name is optional; TextUtils.isEmpty treats null and "" alike, so a target parsed without
     * type or id fails this check.
     */
    public boolean hasRequiredFields() {
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(id);
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Missing keys become empty strings through optString, never null, and a null jsonObject
     * throws NullPointerException.
     */
    public static PushTarget parse(JSONObject jsonObject) {
        PushTarget pushTarget = new PushTarget();
        pushTarget.setType(jsonObject.optString("type"));
        pushTarget.setId(jsonObject.optString("id"));
        pushTarget.setName(jsonObject.optString("name"));
        return pushTarget;
    }
}
