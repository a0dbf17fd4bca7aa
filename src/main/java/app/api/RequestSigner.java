package app.api;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;
import java.util.Map;

import app.net.header.RequestHeaderParam;

/**
 * Signs a request's parameters: the sorted parameters and the timestamp are hashed; an account
 * sign also covers the user's cookie. The client header carries the default query parameters.
 */
public class RequestSigner {

    public static RequestHeaderParam buildSignedParams(boolean accountSign, Map<String, String> params) {
        RequestHeaderParam param = new RequestHeaderParam();
        param.timestamp = String.valueOf(System.currentTimeMillis());
        param.client = URL.getDefaultQueryParams();
        Map<String, String> signed = params == null ? new HashMap<>() : new HashMap<>(params);
        signed.put("timestamp", param.timestamp);
        if (accountSign) {
            signed.put("usr", Account.getInstance().getUserName());
        }
        param.sign = Security.hash(Util.getSortedParamStr(signed));
        return param;
    }
}
