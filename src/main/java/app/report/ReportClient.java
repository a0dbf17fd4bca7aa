/*
 * Builds signed read-data report calls: the form values are signed through RequestSigner, and the
 * resulting headers go with the ReportApi call.
 */
package app.report;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import app.api.ApiHolder;
import app.api.RequestSigner;

import app.net.header.RequestHeaderParam;

public class ReportClient extends ApiHolder<ReportApi> {
    @Override
    public Class<ReportApi> getStatus() {
        return ReportApi.class;
    }

    public Call<ResponseBody> reportData(String readData, String uid, int reportType) {
        Map<String, String> signParams = new HashMap<>();
        signParams.put("read_data", readData);
        signParams.put("uid", uid);
        signParams.put("report_type", String.valueOf(reportType));
        // The signed map holds the same three form fields, with reportType as its decimal string,
        // so the signature covers exactly the values sent.
        RequestHeaderParam requestHeaderParam = RequestSigner.buildSignedParams(false, signParams);
        return getStore().reportRead(requestHeaderParam.sign, requestHeaderParam.client, requestHeaderParam.timestamp, readData, uid, reportType);
    }
}
