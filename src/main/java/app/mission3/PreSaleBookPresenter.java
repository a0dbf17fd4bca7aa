/*
 * Loads presale details for one book and places a preorder for it. loadPreSaleInfo keeps the info
 * in preSaleInfo when the server code is 0 and hands it to the fragment. submitPreSale reads the
 * book id, name and voucher from that stored info, so it needs a successful load first. Load
 * errors go to the fragment's loadError; a failed preorder request shows an error toast.
 */
package app.mission3;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.active.welfare.fragment.PreSaleBookDetailFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.store.api.PreSaleClient;
import bookstore2.BasePresenter;

/**
 * 预售书籍详情页
 */
public class PreSaleBookPresenter extends BasePresenter {

    /**
     * Same object as the view given to the base presenter, kept with its concrete type to call its
     * loading and data methods.
     */
    public PreSaleBookDetailFragment fragment3;
    public String bookId;
    public String bookName;
    /**
     * Null until a load succeeds.
     */
    public PreSaleInfoBean preSaleInfo;

    public PreSaleBookPresenter(PreSaleBookDetailFragment view, String bookId, String bookName) {
        super(view);
        this.fragment3 = view;
        this.bookId = bookId;
        this.bookName = bookName;
    }

    public void loadPreSaleInfo() {
        // The progress shows until dispatchData binds the info; on failure loadError shows instead.
        fragment3.loading();
        PreSaleClient api = new PreSaleClient();
        api.getPreSaleInfoCall(bookId, bookName)
                .enqueue(new Callback<Result<PreSaleInfoBean>>() {
                    @Override
                    public void onFailure(Call<Result<PreSaleInfoBean>> call, Throwable t) {
                        // A network failure shows the error state; the call is not retried.
                        fragment3.loadError();
                    }

                    @Override
                    public void onResponse(Call<Result<PreSaleInfoBean>> call, Response<Result<PreSaleInfoBean>> response) {
                        try {
                            PreSaleInfoBean body = response.body().body;
                            // Only code 0 counts as success; anything else, or a missing body,
                            // goes to loadError.
                            if (body.getCode() == 0) {
                                preSaleInfo = body;
                                fragment3.dispatchData(body);
                            } else {
                                throw new Exception();
                            }
                        } catch (Throwable throwable) {
                            fragment3.loadError();
                        }
                    }
                });
    }

    public void submitPreSale() {
        // The dialog opens before the request and every callback path hides it.
        APP.showProgressDialog(APP.getString(R.string.progressing));
        PreSaleClient api = new PreSaleClient();
        // The book id is sent as a string.
        api.preOrderCall(String.valueOf(preSaleInfo.getBook_id()), preSaleInfo.getBook_name(), preSaleInfo.getVoucher())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        APP.hideProgressDialog();
                        APP.showToast(R.string.error);
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Hiding first closes the dialog even if the parsing below throws; the
                            // catch hides it again.
                            APP.hideProgressDialog();
                            final String s = response.body().string();
                            JSONObject jsonObject = new JSONObject(s);
                            // optJSONObject returns null when body is missing, and the exception
                            // this causes is caught below, so the user gets no message.
                            JSONObject body = jsonObject.optJSONObject("body");
                            // Only successful=true disables the order button; false leaves the
                            // page unchanged with no message.
                            if (body.optBoolean("successful")) {
                                fragment3.disableOrderButton();
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            APP.hideProgressDialog();
                        }
                    }
                });
    }
}
