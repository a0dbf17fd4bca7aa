/*
 * Shows coupon rows on top of AbstractRVLoadMoreAdapter, whose item list begins with the load-more
 * bean added in the constructor. Each bound row shows expiry, a formatted discount, the name, a
 * selected mark and a status label. Status 0 rows are enabled, fully opaque and forward clicks to
 * the base class's loadMoreListener, while status 1 and 2 rows are dimmed and have no click
 * handler. A note view appears only on the first row.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.read.R;
import com.torbedor.read.kt.fragment.CouponFragment;

import java.text.DecimalFormat;

public class CouponAdapter extends AbstractRVLoadMoreAdapter<CouponBean> {

    /**
     * Pattern with no fraction digits, so discounts are rounded to whole numbers.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###");

    public CouponAdapter(CouponFragment context) {
        super(context.getActivity());
        // The list therefore holds one entry before any other item is added.
        items.add(loadMoreBean);
    }


    @Override
    public BaseRVHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View couponListItemView = View.inflate(parent.getContext(), R.layout.coupon_list_item_layout, null);
        // Inflated without a parent, so the row has no layout params; -1 and -2 give MATCH_PARENT
        // width and WRAP_CONTENT height.
        couponListItemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return BaseRVHolder.create(parent.getContext(), couponListItemView);
    }

    @Override
    public CouponBean createLoadMoreBean() {
        CouponBean loadMoreBean = new CouponBean();
        loadMoreBean.setLoadStatus(0);
        return loadMoreBean;
    }

    @Override
    public void onBindDataViewHolder(BaseRVHolder holder, int position) {
        if (items == null || items.isEmpty()) return;
        CouponBean bean = items.get(position);
        // Records the adapter position on the bean, which is also set as the row's tag below, so a
        // click handler can find it.
        bean.position = position;

        View couponNote = holder.itemView.findViewById(R.id.tv_note_coupons);
        TextView expiredTime = holder.itemView.findViewById(R.id.tv_task_unavailable_date);
        TextView value = holder.itemView.findViewById(R.id.vouncher_value);
        TextView name = holder.itemView.findViewById(R.id.tv_voucher_title);
        TextView use = holder.itemView.findViewById(R.id.vouncher_to_use);
        ImageView selected = holder.itemView.findViewById(R.id.iv_selected);

        couponNote.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        expiredTime.setText(APP.getString(R.string.voucher_expired_time) + bean.expireTime);
        value.setText(formatDiscount(bean.discount));
        name.setText(bean.voucherName);
        selected.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
        holder.itemView.setTag(bean);
        // Only status 0 rows are enabled; statuses 1 and 2 also lose their click listener in the
        // switch below.
        holder.itemView.setEnabled(bean.status == 0);

        switch (bean.status) {
            case 0:
                use.setText(R.string.voucher_status_3);
                // A new lambda is made on each bind; it passes the row view, whose tag is the
                // bean, to onFooterClick.
                holder.itemView.setOnClickListener(v -> {
                    if (loadMoreListener != null) {
                        loadMoreListener.onFooterClick(v);
                    }
                });
                expiredTime.setAlpha(1F);
                value.setAlpha(1F);
                name.setAlpha(1F);
                use.setAlpha(1F);
                break;
            case 1:
                use.setText(R.string.voucher_status_2);
                holder.itemView.setOnClickListener(null);
                expiredTime.setAlpha(0.5F);
                value.setAlpha(0.5F);
                name.setAlpha(0.5F);
                use.setAlpha(0.5F);
                break;
            case 2:
                use.setText(R.string.voucher_status_4);
                holder.itemView.setOnClickListener(null);
                expiredTime.setAlpha(0.5F);
                value.setAlpha(0.5F);
                name.setAlpha(0.5F);
                use.setAlpha(0.5F);
                break;
        }
    }

    /**
     * A resource flag picks one of two display styles. For discount 0.8 the true branch gives 8
     * (discount × 10) and the false branch gives 20 ((1 − 0.8) × 100), each followed by the
     * fee_discount string.
     */
    private String formatDiscount(float discount) {
        String fee = APP.getString(R.string.fee_discount);
        return APP.getResources().getBoolean(R.bool.is_china_discount) ? decimalFormat.format(discount * 10) + fee : decimalFormat.format((1 - discount) * 100) + fee;
    }

    @Override
    public int getDataItemViewType(int dataPosition) {
        // All coupon rows share one data view type.
        return 0;
    }
}
