/*
 * Holds one push notification's fields and builds them from up to three raw strings: a flags
 * number, a body JSON and a sub-content JSON. parseMessage creates a message only when at least
 * one input is not a null string for StringUtils. It fills the display fields from the body and
 * then the target fields from the sub-content, and it returns null on any parse error. The getters
 * for url, fileName and nativeUrl turn null into an empty string, while the other getters return
 * fields as stored.
 */
package app.push2;

import java.io.Serializable;

import app.util.StringUtils;

import org.json.JSONObject;

public class PushMessage implements Serializable {
    public static final String PUSH_TYPE_SINGLE = "1";
    public static final String PUSH_TYPE_BROADCAST = "2";
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;

    public String icon;          //图标
    public String title;         //APP消息标题
    public String body;          //APP消息内容
    public String subAction;     //消息子类型
    public String bookId;        //书籍id
    public String bookName;      //书籍名
    public String badge;         //标签
    public String type;          //类型
    public String url; //跳转地址
    /**
     * Holds the nativeUrl object as JSON text and is set only through setNativeUrl.
     */
    @Deprecated
    public String nativeUrlJson; //原生地址,json字串
    public int flags;
    public String msgType;
    public String pushId;
    public String image;          // 图片推送链接
    public String user;
    public String fileName;

    public String getUser() {
        return user;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public String getBookName() {
        return bookName;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * This is a plain assignment; parseMessage supplies the fallback through the second argument
     * of optString.
     */
    public void setPushIdOrDefault(String defaultPushId) {
        pushId = defaultPushId;
    }

    public String getPushId() {
        return pushId;
    }

    public void setSubAction(String subAction) {
        this.subAction = subAction;
    }

    public String getPushIdValue() {
        return pushId;
    }

    public String getSubAction() {
        return subAction;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String text) {
        url = text;
    }

    public String getTitle() {
        return title;
    }

    public void setMsgType(String text) {
        msgType = text;
    }

    public void setUser(String text) {
        user = text;
    }

    /**
     * Gives an empty string instead of null when no url was set; getFileName and getNativeUrl do
     * the same.
     */
    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setNativeUrl(String text) {
        nativeUrlJson = text;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public static PushMessage parseMessage(String subContent, String body, String flags) {
        try {
            // Null comes back here only when all three inputs count as null strings.
            if (!StringUtils.isNullString(subContent) || !StringUtils.isNullString(body) || !StringUtils.isNullString(flags)) {
                PushMessage message = new PushMessage();

                if (StringUtils.isNotNullLiteral(flags)) {
                    // A non-numeric flags value throws NumberFormatException, which the catch
                    // turns into a null result for the whole message.
                    message.setFlags(Integer.parseInt(flags));
                }

                if (StringUtils.isNotNullLiteral(body)) {
                    // Invalid body JSON throws JSONException and also gives null; keys missing
                    // from valid JSON become empty strings through optString.
                    final JSONObject bodyJsonObject = new JSONObject(body);
                    message.setBody(bodyJsonObject.optString("body"));  // Push 的内容
                    message.setIcon(bodyJsonObject.optString("icon"));
                    message.setTitle(bodyJsonObject.optString("title"));

                    message.setBadge(bodyJsonObject.optString("badge"));
                    message.setMsgType(bodyJsonObject.optString("msgType"));
                    message.setPushId(bodyJsonObject.optString("pushId"));

                    message.setImage(bodyJsonObject.optString("image"));
                }

                if (StringUtils.isNotNullLiteral(subContent)) {
                    final JSONObject subContentJsonObject = new JSONObject(subContent);

                    message.setSubAction(subContentJsonObject.optString("subAction"));
                    // The id from the sub-content wins, and the pushId read from the body is kept
                    // when it is absent: a body pushId of p1 and no id leaves p1.
                    message.setPushIdOrDefault(subContentJsonObject.optString("id", message.getPushIdValue()));

                    message.setBookId(subContentJsonObject.optString("bookId"));
                    message.setType(subContentJsonObject.optString("type"));
                    message.setUser(subContentJsonObject.optString("user"));
                    message.setUrl(subContentJsonObject.optString("url"));

                    message.setBookName(subContentJsonObject.optString("bookName"));
                    message.setFileName(subContentJsonObject.optString("fileName"));

                    // optJSONObject returns null when nativeUrl is missing or is not an object, so
                    // a string value there is ignored.
                    final JSONObject nativeUrl = subContentJsonObject.optJSONObject("nativeUrl");
                    if (nativeUrl != null) {
                        message.setNativeUrl(nativeUrl.toString());
                        // The nativeUrl object's id is used only when the sub-content gave no
                        // bookId by the StringUtils test.
                        if (StringUtils.isNullString(message.getBookId())) {
                            message.setBookId(nativeUrl.optString("id"));
                        }
                    }
                }
                return message;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getBadge() {
        return badge;
    }

    public String getImage() {
        return image;
    }

    public void setBookName(String text) {
        bookName = text;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNativeUrl() {
        return nativeUrlJson == null ? "" : nativeUrlJson;
    }

    public void setFileName(String text) {
        fileName = text;
    }
}
