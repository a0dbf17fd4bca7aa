/*
 * Receives the HTTP events for one like request and reaches the row through the click listener it
 * was built with. The count is not changed here; the update is posted to the like count view
 * instead.
 */
package app.booklist4;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.http.monitor.HttpRequest;

import org.json.JSONObject;

/**
 * 点赞请求回调：成功时提示并刷新点赞数，返回码 31201 或解析失败时提示已点过赞。
 */
public class LikeResponseListener implements OnHttpEventListener {
    public final CoverLikeClickListener clickListener;

    public LikeResponseListener(CoverLikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onHttpEvent(HttpRequest httpRequest, int i, Object obj) {
        // Only event value 5 with a non-null payload is read, and other events show nothing. The
        // payload must be a String, because the cast runs before the try.
        if (i == 5 && obj != null) {
            String str = (String) obj;
            try {
                JSONObject jSONObject = new JSONObject(str);
                // A reply with no msg key makes getString throw, which leads to the already-liked
                // toast in the catch. A msg other than OK with a code other than 31201 shows
                // nothing.
                if ("OK".equalsIgnoreCase(jSONObject.getString("msg"))) {
                    APP.showToast(APP.getString(R.string.booklist_detail_do_like_sucess));
                    this.clickListener.holder.likeCountView.post(new LikeCountUpdater(this));
                } else if (jSONObject.getString("code").equalsIgnoreCase("31201")) {
                    APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
                }
            } catch (Exception e) {
                APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
            }
        }
    }

}
