/*
 * Handles the reply to a like request, holding the adapter, the row's ViewHolder and the liked
 * comment. When the reply's msg is OK, it shows a toast and posts a LikeCountUpdater to the like
 * label, so the count changes on that view's thread. Code 31201 shows a notice, and every other
 * result stays silent.
 */
package app.booklist3;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.http.monitor.HttpRequest;

import org.json.JSONObject;

public class SendLikeListener implements OnHttpEventListener {
    public final BookCommentAdapter outer;
    public final BookCommentAdapter.ViewHolder holder;
    public final ReplyComment reply;

    public SendLikeListener(BookCommentAdapter bookCommentAdapter, BookCommentAdapter.ViewHolder viewHolder, ReplyComment replyComment) {
        this.outer = bookCommentAdapter;
        this.holder = viewHolder;
        this.reply = replyComment;
    }

    @Override
    public void onHttpEvent(HttpRequest bookListRequest, int requestType, Object jsonData) {
        switch (requestType) {
            // Only request type 5 with a body is acted on; all other types, and a missing body,
            // return without any message.
            case 5:
                if (jsonData != null) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) jsonData);
                        // msg is read first, so a reply lacking msg goes straight to the failure
                        // toast even if its code is present.
                        if ("OK".equalsIgnoreCase(jsonObject.getString("msg"))) {
                            APP.showToast(APP.getString(R.string.booklist_detail_do_like_sucess));
                            this.holder.likeNumTv.post(new LikeCountUpdater(this));
                            return;
                        } else if (jsonObject.getString("code").equalsIgnoreCase("31201")) {
                            // The comment was already liked
                            APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
                            return;
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        // Malformed JSON, or a missing msg or code field, shows the like-failure
                        // message.
                        APP.showToast(APP.getString(R.string.booklist_detail_do_like_fail));
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
