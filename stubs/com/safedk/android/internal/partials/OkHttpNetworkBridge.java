// Stand-in for SafeDK's bridge (com.safedk.android.internal.partials.OkHttpNetworkBridge), which wraps
// OkHttp calls. Not on Maven Central: each call is passed through.
package com.safedk.android.internal.partials;

import okhttp3.ResponseBody;
import okio.BufferedSource;

public class OkHttpNetworkBridge {
    public static BufferedSource retrofitExceptionCatchingRequestBody_source(ResponseBody body) {
        return body.source();
    }
}
