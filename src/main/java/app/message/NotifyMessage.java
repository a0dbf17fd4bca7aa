/*
 * Notification message read from JSON, with string constants for the type values it can carry.
 * parse maps one object onto the fields, and parseList maps an array in order. getSessionKey
 * derives a grouping key from startTime and caches it.
 */
package app.message;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotifyMessage extends LoadMoreBean
{

    // ------------ define ------------
    public static final String TYPE_OPERATE_NOTIFY = "operate_notify";

    public static final String TYPE_USER_CHARGE = "user_charge";

    public static final String TYPE_USER_FEEDBACK = "user_feedback";

    public static final String TYPE_COMMON = "common";

    public static final String TYPE_REMIND = "remind";

    public static final String TYPE_CHANNEL_REPLY = "comment_channel_reply";

    public static final String TYPE_CHANNEL_FAVOUR = "comment_channel_favour";

    public static final String TYPE_BOOK_REPLY = "comment_book_reply";

    public static final String TYPE_BOOK_FAVOUR = "comment_book_favour";

    public static final String TYPE_CHAT_STORY_REPLY = "comment_chatstory_reply";

    public static final String TYPE_CHAT_STORY_FAVOUR = "comment_chatstory_favour";


    // ------------ mem ------------
    public String content;

    public String startTime;

    public String endTime;

    /**
     * 类型
     */
    public String type;

    /**
     * 子类型
     */
    public String subType;

    public String sendUserNick;

    /**
     * 接收者
     */
    public String receiveUser;

    public String sendUserAvatar;

    public String title;

    public String url;

    public int noticeId;

    public int validDay;

    /**
     * Not read by parse; getSessionKey fills it lazily unless it is set directly.
     */
    public String sessionKey;


    // ------------ json ------------
    public static NotifyMessage parse(JSONObject json)
    {
        // Null input gives null rather than an empty message.
        if (json == null)
            return null;

        NotifyMessage message = new NotifyMessage();
        // Missing string keys become empty strings and missing ints become 0, so the parsed string
        // fields are never null.
        message.content = json.optString("content");
        message.startTime = json.optString("startTime");
        message.endTime = json.optString("endTime");
        message.type = json.optString("type");
        message.sendUserNick = json.optString("sendUserNick");
        message.receiveUser = json.optString("receiveUser");
        message.sendUserAvatar = json.optString("sendUserAvatar");
        message.title = json.optString("title");
        message.subType = json.optString("subType");
        message.url = json.optString("url");
        message.noticeId = json.optInt("noticeId");
        message.validDay = json.optInt("validDay");

        return message;
    }

    /**
     * If any element is not an object, or the array is null, the whole call returns null instead
     * of a partial list.
     */
    public static List<NotifyMessage> parseList(JSONArray jsonArray)
    {
        try
        {
            List<NotifyMessage> messages = new ArrayList<NotifyMessage>();
            for (int i = 0; i < jsonArray.length(); i++)
            {
                NotifyMessage message = NotifyMessage.parse(jsonArray.getJSONObject(i));
                messages.add(message);
            }
            return messages;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    // ------------ function ------------
    public String getSessionKey()
    {
        if (sessionKey == null && startTime != null)
        {
            int index = startTime.lastIndexOf(":");
            if (index > 0)
            {
                sessionKey = startTime.substring(0, index);
            }
        }
        return sessionKey;
    }
}
