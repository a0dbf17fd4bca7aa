/*
 * Callbacks for paged coupon lists and for coupon state being enabled or disabled.
 */
package app.store.view;

import com.torbedor.iReader.nativeBookStore.model.CouponBean;

import java.util.List;

public interface CouponCallback {

	public void onCouponsLoaded(boolean clear, boolean isLoadOver, List<CouponBean> data);

	public void onCouponStateChanged(boolean enable);

}
