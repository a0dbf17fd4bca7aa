/*
 * Holds one row's adapter, entry and view holder, so that a like tap can send the request and
 * LikeResponseListener can later reach that row's count.
 */
package app.booklist4;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

/**
 * 点赞按钮点击：上报事件并发起点赞请求。
 */
public class CoverLikeClickListener implements View.OnClickListener {
    public final CoverReplenishAdapter adapter;
    public final BookEntry entry;
    public final CoverReplenishAdapter.CoverViewHolder holder;

    public CoverLikeClickListener(CoverReplenishAdapter adapter, BookEntry entry, CoverReplenishAdapter.CoverViewHolder holder) {
        this.adapter = adapter;
        this.entry = entry;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BEvent.event("bookUP");
        // Sends the adapter tag and the entry's bookUuid; the response listener keeps this object
        // to reach the entry and the holder.
        new BooklistApi().deleteBooklistAddition(this.adapter.tag, this.entry.bookUuid, new LikeResponseListener(this));
    }
}
