/*
 * Builds the recharge-related requests for RechargeApi. Most methods follow one pattern: put the
 * arguments into a string map, let RequestSigner produce the sign, client and timestamp headers
 * from it, then call the interface with those headers and the same values. The recharge-page
 * request first collects its two sources, one from the attribution manager and one from MMKV
 * storage. The payment request instead collects tracking values (the reporter sources, the
 * AppsFlyer id and the advertising id), derives voucher flags, and signs nothing.
 */
package app.api;

import com.appsflyer.AppsFlyerLib;
import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import app.analytics2.SensorDataReporter;
import app.net.header.RequestHeaderParam;
import deeplink.AppsFlyerManager;

import retrofit2.Call;

public class RechargeApiProvider extends ApiHolder<RechargeApi> {

    @Override
    public Class<RechargeApi> getStatus() {
        return RechargeApi.class;
    }

    /* *********** 充值 *********** */

    public Call<Result<RechargeWayListBean>> requestRechargeWayPage() {
        // 获取 适配链接 source
        String source = AppsFlyerManager.instance.getSource();

        // 获取 deeplink链接 source
        String source_deeplink = null;
        // A NullPointerException while reading the stored deep link source turns into an empty
        // string, so the request still goes out. A key that is merely missing makes decodeString
        // return null instead, and Retrofit then leaves deeplink_source out of the query.
        try {
            MMKV mk = MMKV.mmkvWithID("start_flag");
            source_deeplink = mk.decodeString("KEY_DEEPLINK_SOURCE");
        } catch (NullPointerException e) {
            source_deeplink = "";
        }

        // The signed map uses the wire names source and deeplink_source, which match the query
        // names in getRechargeWayList.
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("deeplink_source", source_deeplink);
        RequestHeaderParam headerParam = RequestSigner.buildSignedParams(false,params);

        return getStore().getRechargeWayList(headerParam.sign, headerParam.client, headerParam.timestamp,source,source_deeplink);
    }


    /**
     * 获取书籍语言
     */
    public Call<Result<List<BooksLanguageBean>>> requestBooksLanguage(String book_ids) {
        Map<String, String> params = new HashMap<>();
        params.put("book_ids", book_ids);
        RequestHeaderParam headerParam = RequestSigner.buildSignedParams(false,params);
        return getStore().getBooksLanguage(headerParam.sign, headerParam.client, headerParam.timestamp, book_ids);
    }

    /**
     * 点赞&取消点赞
     */
    public Call<ResponseBody> likeBook(String type, int type_id) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // Ints are signed as their decimal text, so a type_id of 7 becomes "7". This matches how
        // Retrofit writes the int field, and recharge_type below is handled the same way.
        params.put("type_id", String.valueOf(type_id));
        RequestHeaderParam headerParam = RequestSigner.buildSignedParams(false,params);
        return getStore().likeBook(headerParam.sign, headerParam.client, headerParam.timestamp, type,type_id);
    }

    /**
     * 充值列表
     */
    public Call<Result<RechargeListBean>> requestRechargeList(String source, int recharge_type) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("recharge_type", String.valueOf(recharge_type));
        RequestHeaderParam headerParam = RequestSigner.buildSignedParams(false,params);
        return getStore().getRechargeList(headerParam.sign, headerParam.client, headerParam.timestamp,source,recharge_type);
    }

    /**
     * 查询充值结果接口
     */
    public Call<ResponseBody> requestChargeResult(String order_id) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", order_id);
        RequestHeaderParam headerParam = RequestSigner.buildSignedParams(false,params);
        return getStore().getChargeResult(headerParam.sign, headerParam.client, headerParam.timestamp,order_id);

    }

    /**
     * CodaPay充值接口
     */
    public Call<ResponseBody> requestCodaPayCharge(String fee_id, int recharge_type, int voucher_id,
                                                   String recharge_page, String token, int built_in_voucher_id, String client_item_id, String paymentTokenID) {

        // Nothing is signed for this request; every value travels as a form field.
        String source = SensorDataReporter.getRechargeSource();
        String current_source = SensorDataReporter.getCurrentSource();
        // Each voucher flag is 1 for any positive id and 0 for zero or a negative id. For example,
        // voucher_id 12 gives use_voucher 1, and built_in_voucher_id 0 gives 0.
        int use_voucher = voucher_id > 0 ? 1 : 0;
        int used_built_in_voucher = built_in_voucher_id > 0 ? 1 : 0;
        // recharge_page_key is always sent as an empty string.
        String recharge_page_key = "";
        String af_id = AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext());
        String gaid = DeviceInfor.getAdvertisingId();

        // The argument order must follow the interface: source fills order_from and current_source
        // fills sub_source.
        return getStore().getCodaPayCharge(fee_id, recharge_type, voucher_id, source, recharge_page, current_source,
                token, use_voucher, built_in_voucher_id, used_built_in_voucher, recharge_page_key, af_id, client_item_id, paymentTokenID, gaid);
    }
}
