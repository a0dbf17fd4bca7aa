package app.api;

import com.torbedor.iReader.nativeBookStore.model.CouponPageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;

import java.util.HashMap;
import java.util.Map;

import app.net.header.RequestHeaderParam;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The user's vouchers and coupons: claiming a gift from a pop-up or a reward. */
public class VoucherRepository extends ApiHolder<VoucherRepository.VoucherApi> {

    public interface VoucherApi {
        @POST("/activity/gift/receive")
        @FormUrlEncoded
        Call<Result<ResultStatus>> claimGift(@Header("X-ZY-Sign") String sign, @Header("X-ZY-Client") String client, @Header("X-ZY-Timestamp") String timestamp,
                                             @Field("gift_type") String giftType, @Field("gift_amount") String giftAmount, @Field("gift_key") String giftKey);

        @GET("/account/coupon/list")
        Call<Result<CouponPageBean>> fetchVoucherPage(@Query("current_page") int page, @Query("page_size") int size, @Query("type") int type);
    }

    @Override
    public Class<VoucherApi> getStatus() {
        return VoucherApi.class;
    }

    public Call<Result<ResultStatus>> claimGift(String giftType, String giftAmount, String giftKey) {
        Map<String, String> params = new HashMap<>();
        params.put("gift_type", giftType);
        params.put("gift_amount", giftAmount);
        params.put("gift_key", giftKey);
        RequestHeaderParam p = RequestSigner.buildSignedParams(true, params);
        return getStore().claimGift(p.sign, p.client, p.timestamp, giftType, giftAmount, giftKey);
    }

    /** One page of the user's coupons of a type (the tabs of the coupon page). */
    public Call<Result<CouponPageBean>> fetchVoucherPage(int page, int size, int type) {
        return getStore().fetchVoucherPage(page, size, type);
    }
}
