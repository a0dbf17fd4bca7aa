/*
 * Loads pages of pre-sale vouchers, 20 per request, through PreSaleClient. It parses the raw JSON
 * into VoucherBean objects and hands them to the PreSaleListFragment. The loading flag and
 * attachment check come from BookStoreHelper. They let only one page request run at a time.
 */
package app.mission3;

import app.bookstore2.BookStoreHelper;
import app.store.api.PreSaleClient;
import bookstore.model.VoucherBean;
import com.torbedor.iReader.active.welfare.fragment.PreSaleListFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreSaleListPresenter extends BookStoreHelper {

    public PreSaleListPresenter(BookStoreFragmentBase view) {
        super(view);
        // The constructor requires a PreSaleListFragment; any other view fails this cast.
        pageView = (PreSaleListFragment) view;
    }

    @Override
    public void loadPageInternal(final int page, final boolean reload, boolean isCacheData) {
        // Skips the request while detached or while one is running; every path in both callbacks
        // clears loading again.
        if (!isAttached() || loading.get()) {
            return;
        }
        loading.set(true);
        pageView.onCheckedChanged(reload);
        new PreSaleClient().getPreSaleListCall(page, 20).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Expects {code, body:{data:[...]}}. getJSONObject and getJSONArray throw when
                    // a key is missing, even when code is nonzero, which sends control to the
                    // catch.
                    String str = response.body().string();
                    JSONObject object = new JSONObject(str);
                    int code = object.getInt("code");
                    JSONObject object1 = object.getJSONObject("body");
                    JSONArray items = object1.getJSONArray("data");
                    if (code == 0) {
                        List<VoucherBean> viewBeans = new ArrayList<>();
                        for (int i = 0; i < items.length(); i++) {
                            VoucherBean voucherBean = VoucherBean.parse(items.getJSONObject(i));
                            viewBeans.add(voucherBean);
                        }
                        // Success calls onRetry and onDismiss before delivering the list for this
                        // page and reload flag.
                        pageView.onRetry();
                        pageView.onDismiss();
                        pageView.onListLoaded(page, reload, viewBeans);
                    } else {
                        pageView.onNetworkChanged(reload);
                    }
                    loading.set(false);
                } catch (Exception e) {
                    try {
                        loading.set(false);
                        pageView.onNetworkChanged(reload);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        pageView.onNetworkChanged(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loading.set(false);
                pageView.onNetworkChanged(reload);
            }
        });
    }
}
