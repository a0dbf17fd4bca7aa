/*
 * Lists OrderRecord purchases as 105dp rows with a title, creation time, price and one button. A
 * record with count 1 shows its chapter name with the download label. That name is run through
 * core.convertStrFanJian when the read config's mLanguage flag is set. Any other count shows the
 * batch title with the details label. The button width is measured once from both labels and
 * cached on the adapter. Clicks pass the button, tagged with its OrderRecord, to
 * loadMoreListener.onFooterClick.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import app.store.OrderRecord;

import java.util.Locale;

public class AssetBookDetailAdapter extends BaseRVLoadMoreAdapter<OrderRecord> {
    public final int itemHeight;
    /**
     * 0 means not yet measured. The first onCreateContentViewHolder call sets it, and every later
     * holder reuses it.
     */
    public int cachedButtonWidth = 0;
    public AssetBookDetailAdapter(Activity activity) {
        super(activity);
        itemHeight = Util.dipToPixel(APP.getAppContext(), 105);
    }

    @Override
    public OrderRecord createLoadMoreBean() {
        OrderRecord bean = new OrderRecord();
        bean.mLoadStatus = 0;
        return bean;
    }

    @Override
    public BaseRVHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so the row's params come from the
        // setLayoutParams call below.
        ViewGroup inflateLayout = (ViewGroup) View.inflate(getActivity2(), R.layout.asset_book_detail_item_layout, null);
        TextView button = inflateLayout.findViewById(R.id.asset_book_detail_down);
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        if (cachedButtonWidth == 0) {
            cachedButtonWidth = measureButtonWidth(button.getPaint());
        }
        // 设置固定宽度
        if (layoutParams != null) {
            layoutParams.width = cachedButtonWidth;
        }
        inflateLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, itemHeight));
        return BaseRVHolder.create(getActivity2(), inflateLayout);
    }

    @Override
    public void onBindContentViewHolder(BaseRVHolder holder, int position) {
        OrderRecord item = items.get(position);
        TextView name = (TextView) holder.findView(R.id.asset_book_detail_title);
        TextView time = (TextView) holder.findView(R.id.asset_book_detail_time);
        CustomFontTextView price = (CustomFontTextView) holder.findView(R.id.asset_book_detail_price);
        Button content = (Button) holder.findView(R.id.asset_book_detail_down);
        // Only a count of exactly 1 is treated as a single chapter; 0, negative counts and counts
        // above 1 all take the batch branch. For example, count 3 formats asset_buy_batch_chapter
        // with 3 and sets the details label.
        if (item.count == 1) {
            String title = item.displayName;
            // mLanguage is read on every bind, so a change to it shows up as rows are rebound.
            if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
                title = core.convertStrFanJian(item.displayName, 1);
            }
            name.setText(String.format(APP.getString(R.string.asset_buy_chapter), title));
            content.setText(APP.getString(R.string.chapter_start_download));
        } else {
            name.setText(String.format(APP.getString(R.string.asset_buy_batch_chapter), item.count));
            content.setText(APP.getString(R.string.see_details));
        }
        time.setText(item.createTime);
        price.setText(item.displaySpans);
        // The OrderRecord is carried on the button tag for the click handler and replaced on each
        // bind.
        content.setTag(item);
        content.setOnClickListener(buttonClickListener);
    }

    public View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (loadMoreListener != null) {
                loadMoreListener.onFooterClick(v);
            }
        }

    };

    private int measureButtonWidth(TextPaint paint) {
        // The button width is the wider upper-case label plus 8dp, truncated to an int, so the
        // button fits whichever label onBindContentViewHolder sets.
        float textWidthLarge = paint.measureText(APP.getString(R.string.chapter_start_download).toUpperCase(Locale.ROOT));
        float textWidthSmall = paint.measureText(APP.getString(R.string.see_details).toUpperCase(Locale.ROOT));
        float textWidthPadding = Util.dipToPixel(APP.getAppContext(), 8);
        return (int) (Math.max(textWidthLarge, textWidthSmall) + textWidthPadding);
    }

    @Override
    public int getContentViewType(int position) {
        return 0;
    }
}
