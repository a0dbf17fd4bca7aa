/*
 * Pages through vouchers via VoucherRepository, asking for currentPage + 1 with a page size of 10
 * and moving currentPage to the server's current_page after each good reply. The loading flag
 * blocks a second request until the Retrofit callback returns. Results and errors go to the
 * CouponCallback only while isViewGone is false, and release makes every later reply be ignored.
 */
package bookstore2;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.api.VoucherRepository;
import app.store.view.CouponCallback;

import com.torbedor.iReader.nativeBookStore.model.CouponPageBean;
import com.torbedor.iReader.nativeBookStore.model.PageInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponPagingLoader {
    public static final int FIRST_PAGE = 1;
    public static final int START_PAGE = 0;
    public static final int INVALID_PAGE = -1;
    public static final int MAX_RETRY = 3;

    public VoucherRepository api;
    public CouponCallback view;
    public int currentPage = START_PAGE;
    public boolean loading;


    public CouponPagingLoader(CouponCallback view) {
        this.view = view;
        api = new VoucherRepository();
    }

    /**
     * A Fragment view counts as gone when its activity is null or finishing. After release the
     * view is null, fails instanceof, and so reads as gone.
     */
    private boolean isViewGone() {
        if (view instanceof Fragment) {
            Activity activity = ((Fragment) view).getActivity();
            return activity == null || activity.isFinishing();
        }
        return view == null;
    }

    public void loadPage(int couponType) {
        if (loading) {
            return;
        }
        loading = true;
        // Starting at 0, the first call asks for page 1. The Call is kept in request.
        request = api.fetchVoucherPage(currentPage + 1, 10, couponType);
        request.enqueue(new Callback<Result<CouponPageBean>>() {

            @Override
            public void onResponse(@NotNull Call<Result<CouponPageBean>> call, @NotNull Response<Result<CouponPageBean>> response) {
                handleResponse(response);
                // Cleared after handleResponse, so a second load started from inside the view
                // callback is still rejected.
                loading = false;
            }

            @Override
            public void onFailure(@NotNull Call<Result<CouponPageBean>> call, @NotNull Throwable t) {
                loading = false;
                // A cancelled call clears loading but reports nothing to the view.
                if (call.isCanceled()) {
                    return;
                }
                notifyError();
            }

        });
    }

    private void handleResponse(Response<Result<CouponPageBean>> response) {
        if (isViewGone()) {
            return;
        }
        // Each missing level of the reply (response, result, bean) ends in notifyError without
        // changing currentPage.
        if (response == null) {
            notifyError();
            return;
        }
        Result<CouponPageBean> result = response.body();
        if (result == null) {
            notifyError();
            return;
        }
        CouponPageBean bean = result.body;
        if (bean == null) {
            notifyError();
            return;
        }
        PageInfoBean pageInfo = bean.page;
        // The first flag is true while currentPage is 0. hasMore compares the server's pages,
        // so current_page 2 of page_count 3 is true.
        view.onCouponsLoaded(currentPage < FIRST_PAGE,
                (pageInfo.current_page < pageInfo.page_count),
                bean.data);
        // currentPage follows the server rather than counting up locally, so the next request is
        // server page + 1.
        currentPage = pageInfo.current_page;
    }

    private void notifyError() {
        if (isViewGone()) {
            return;
        }
        // The flag is true only while no page has loaded yet, which tells the view a first-load
        // failure from a load-more failure.
        view.onCouponStateChanged(currentPage < FIRST_PAGE);
    }

    public Call<Result<CouponPageBean>> request;

    public void release() {
        view = null;
    }
}
