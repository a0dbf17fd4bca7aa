package contract;

import android.content.res.Resources;
import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.ChargeBean;

import java.util.List;

/** A page listing the top-up items of one payment way, as RechargePresenter drives it. */
public interface RechargeView {
    Resources getHostResources();

    void showError();

    void showChargeList(List<ChargeBean> list);

    void onChargeResult(long id, String productId, String certifiedID);

    void showRefreshing();

    View getContentView();
}
