/*
 * Shows CoinRecord entries as 70dp rows that reuse the charge record layout, with its bottom line
 * turned on. Every row gets the same fixed name string, the record's createTime as the date and
 * its displaySpans as the value. Rows have no click handling.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import app.store.CoinRecord;

public class AssetOtherAdapter extends BaseRVLoadMoreAdapter<CoinRecord> {
    public final int itemHeight;
    public AssetOtherAdapter(Activity activity) {
        super(activity);
        itemHeight = Util.dipToPixel(APP.getAppContext(), 70);
    }

    @Override
    public BaseRVHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View inflateLayout = View.inflate(getActivity2(), R.layout.charge_record_item_layout, null);
        // The layout's root must be a BottomLineLinearLayout; otherwise this cast throws a
        // ClassCastException.
        BottomLineLinearLayout baseLayout = (BottomLineLinearLayout) inflateLayout;
        baseLayout.setLineEnable(true);
        inflateLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, itemHeight));
        CustomFontTextView view = inflateLayout.findViewById(R.id.tv_charge_value);
        // Right alignment and text sizes 23 and 21 are set once per holder, so each bind only
        // changes the text.
        view.setTextGravity(Gravity.RIGHT);
        view.setTextSizes(23, 21);
        return BaseRVHolder.create(getActivity2(), inflateLayout);
    }

    @Override
    public CoinRecord createLoadMoreBean() {
        // Each call returns a new bean with mLoadStatus 0 and no other field set.
        CoinRecord bean = new CoinRecord();
        bean.mLoadStatus = 0;
        return bean;
    }

    @Override
    public void onBindContentViewHolder(BaseRVHolder holder, int position) {
        CoinRecord item = items.get(position);
        TextView name = (TextView) holder.findView(R.id.tv_charge_name);
        TextView date = (TextView) holder.findView(R.id.tv_charge_date);
        CustomFontTextView value = (CustomFontTextView) holder.findView(R.id.tv_charge_value);
        // The name comes from the same resource on every bind; only the date and value differ
        // between rows.
        name.setText(R.string.asset_other_name);
        date.setText(item.createTime);
        value.setText(item.displaySpans);
    }

    @Override
    public int getContentViewType(int position) {
        return 0;
    }
}
