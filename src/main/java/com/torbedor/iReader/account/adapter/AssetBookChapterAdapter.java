/*
 * Lists PriceItem entries as 60dp rows, each titled with the asset_buy_chapter format filled with
 * the item's name. Each row has a button tagged with its PriceItem. A click on that button goes to
 * loadMoreListener.onFooterClick, where the handler reads the PriceItem from the tag; while no
 * listener is set, the click does nothing.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.store.PriceItem;

public class AssetBookChapterAdapter extends BaseRVLoadMoreAdapter<PriceItem> {
    public final int itemHeight;

    public AssetBookChapterAdapter(Activity activity) {
        super(activity);
        itemHeight = Util.dipToPixel(APP.getAppContext(), 60);
    }

    @Override
    public PriceItem createLoadMoreBean() {
        PriceItem bean = new PriceItem();
        bean.mLoadStatus = 0;
        return bean;
    }

    @Override
    public BaseRVHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(getActivity2(), R.layout.asset_book_chapter_item_layout, null);
        // The inflate has no parent, so these params supply MATCH_PARENT width and the fixed
        // itemHeight.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, itemHeight));
        return BaseRVHolder.create(getActivity2(), itemView);
    }

    @Override
    public void onBindContentViewHolder(BaseRVHolder holder, int position) {
        PriceItem item = items.get(position);
        TextView name = (TextView) holder.findView(R.id.asset_book_chapter_title);
        Button download = (Button) holder.findView(R.id.asset_book_chapter_down);
        name.setText(String.format(APP.getString(R.string.asset_buy_chapter), item.itemName));
        // The tag is rewritten on every bind, so a reused holder's button always carries the item
        // it currently shows.
        download.setTag(item);
        download.setOnClickListener(buttonClickListener);
    }

    /**
     * One listener is shared by every row; the clicked view itself identifies the item through its
     * tag.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (loadMoreListener != null) {
                loadMoreListener.onFooterClick(v);
            }
        }

    };

    @Override
    public int getContentViewType(int position) {
        return 0;
    }

}
