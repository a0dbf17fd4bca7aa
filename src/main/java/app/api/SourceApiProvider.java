/*
 * Signs an optional source value and sends it to the recharge-page check of RechargePageApi,
 * returning the unexecuted Call.
 */
package app.api;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import app.net.header.RequestHeaderParam;

public class SourceApiProvider extends ApiHolder<RechargePageApi> {
    @Override
    public Class<RechargePageApi> getStatus() {
        return RechargePageApi.class;
    }

    public Call<ResponseBody> fetchBySource(String source) {
        Map<String, String> params = new HashMap<>();
        // A null source is left out of the signed map, which may then be empty.
        if (source != null) params.put("source", source);

        RequestHeaderParam headerParam = RequestSigner.buildSignedParams(false,params);

        return getStore().judgeRechargePage(headerParam.sign, headerParam.client, headerParam.timestamp, source);
    }
}
