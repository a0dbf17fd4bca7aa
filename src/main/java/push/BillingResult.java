package push;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A push notification as PushUtils.parseNotification reads it: id, title, message, link, action,
 * time, how it is shown, its data and its style.
 */
public class BillingResult implements Serializable {
    public String id;
    public String title;
    public String msg;
    public String url;
    public String action;
    public String time;
    public int show;
    public String data;
    public MsgStyle style;

    public void setStyle(String type, JSONObject styleObj) {
        style = new MsgStyle();
        style.parseStyle(type, styleObj);
    }
}
