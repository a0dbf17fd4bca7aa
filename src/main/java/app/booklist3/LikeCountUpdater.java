/*
 * A Runnable posted to the like label after a successful like; it raises the comment's
 * repliesCount by one and shows the new value.
 */
package app.booklist3;

public class LikeCountUpdater implements Runnable {
    public final SendLikeListener sendLikeListener;

    public LikeCountUpdater(SendLikeListener listener) {
        this.sendLikeListener = listener;
    }

    @Override
    public void run() {
        ReplyComment reply = this.sendLikeListener.reply;
        reply.repliesCount = reply.repliesCount + 1;
        this.sendLikeListener.holder.likeNumTv.setText("" + this.sendLikeListener.reply.repliesCount);
    }
}
