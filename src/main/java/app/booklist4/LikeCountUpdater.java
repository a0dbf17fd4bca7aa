/*
 * Posted to the row's like count view after a successful like; it adds one to the entry's
 * likeCount and writes the new value into that view.
 */
package app.booklist4;

public class LikeCountUpdater implements Runnable {
    public final LikeResponseListener responseListener;

    public LikeCountUpdater(LikeResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        responseListener.clickListener.entry.likeCount = responseListener.clickListener.entry.likeCount + 1;
        responseListener.clickListener.holder.likeCountView.setText(responseListener.clickListener.entry.likeCount + "");
    }
}
