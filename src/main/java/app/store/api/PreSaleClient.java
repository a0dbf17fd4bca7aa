/*
 * Builds signed pre-sale requests on top of ApiHolder. Each method first puts the same parameter
 * names and values it will send into a map. It then passes that map to
 * RequestSigner.buildSignedParams(false, map) to get the sign, client and timestamp header values,
 * and finally calls the matching PreSaleApi method through getStore(). The map keys must stay
 * identical to the @Query or @Field names in PreSaleApi, or the signature is computed over
 * different data than the request carries.
 */
package app.store.api;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import app.api.ApiHolder;
import app.api.RequestSigner;
import app.net.header.RequestHeaderParam;

public class PreSaleClient extends ApiHolder<PreSaleApi> {
    @Override
    public Class<PreSaleApi> getStatus() {
        return PreSaleApi.class;
    }

    public Call<ResponseBody> getPreSaleListCall(int currentPage, int pageSize) {
        Map<String, String> map = new HashMap<>();
        // The ints are signed as strings, for example 1 becomes "1", which matches how Retrofit
        // renders them in the query.
        map.put("current_page", String.valueOf(currentPage));
        map.put("page_size", String.valueOf(pageSize));
        RequestHeaderParam requestHeaderParam = RequestSigner.buildSignedParams(false, map);
        return getStore().getPreSaleList(
                requestHeaderParam.sign,
                requestHeaderParam.client,
                requestHeaderParam.timestamp,
                currentPage,
                pageSize
        );
    }

    public Call<Result<PreSaleInfoBean>> getPreSaleInfoCall(String id, String bookId) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null id into the text "null" in the signed map, while the
        // unchanged argument is what goes to the request.
        map.put("id", String.valueOf(id));
        map.put("book_id", String.valueOf(bookId));
        RequestHeaderParam requestHeaderParam = RequestSigner.buildSignedParams(false, map);
        return getStore().getPreSaleInfo(
                requestHeaderParam.sign,
                requestHeaderParam.client,
                requestHeaderParam.timestamp,
                id,
                bookId
        );
    }

    public Call<ResponseBody> preOrderCall(String bookId, String bookName, String voucher) {
        Map<String, String> map = new HashMap<>();
        map.put("book_id", String.valueOf(bookId));
        map.put("book_name", String.valueOf(bookName));
        // Unlike the other two values, voucher is put as given, so a null voucher becomes a null
        // map value rather than the text "null".
        map.put("voucher", voucher);
        RequestHeaderParam requestHeaderParam = RequestSigner.buildSignedParams(false, map);
        return getStore().preOrder(
                requestHeaderParam.sign,
                requestHeaderParam.client,
                requestHeaderParam.timestamp,
                bookId,
                bookName,
                voucher
        );
    }
}
