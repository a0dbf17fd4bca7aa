/*
 * Posts a byte payload to a URL as one framed body: a 4-byte big-endian length, then a header
 * string of key=value pairs joined by '&', then another 4-byte length, then the payload bytes. The
 * header holds the params added through addParam, followed by the topic and the lowercase hex MD5
 * of the payload. post2 builds a new OkHttp client for each call, runs the request synchronously
 * and returns the HTTP status. The params map persists across calls and is cleared only when a
 * post fails with an IOException.
 */
package app.logupload;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUploader {
    /**
     * A repeated key overwrites the earlier value, and HashMap iteration decides the order of the
     * pairs in the header.
     */
    public HashMap<String, String> params = new HashMap<String, String>();

    public HttpUploader() {
    }

    /**
     * 添加表单的字段值
     *
     * @param key   字段名
     * @param value 字段值
     */
    public void addParam(String key, String value) throws IOException {
        // Rejecting '=' and '&' keeps each pair splittable in the header; a null key or value
        // throws NullPointerException here instead.
        if (key.indexOf("=") >= 0 || key.indexOf("&") >= 0 || value.indexOf("=") >= 0 || value.indexOf("&") >= 0) {
            throw new IOException("The parameter can not has '=' or '&'");
        }
        params.put(key, value);
    }

    public int post2(String topic, String url, byte[] data) throws Exception{
        // Stays 0 when an IOException is caught, so callers get 0 rather than an exception for
        // network failures; other exceptions propagate.
        int responseCode = 0x0;
        try {
            OkHttpClient client = buildClient();

            byte[] bytes = buildBody(topic, data);
            RequestBody body = RequestBody.create(MediaType.get(CONTENT_TYPE_FORM), bytes);
            Request request = new Request.Builder()
                    .post(body)
                    .url(url)
                    .build();
            Call call = client.newCall(request);
            Response rsp = call.execute();
            responseCode = rsp.code();
            // Only the status is needed, so the body is closed unread to release the connection.
            rsp.close();
        } catch (IOException e) {
            e.printStackTrace();
            clearParams();
        }
        return responseCode;
    }

    private byte[] buildBody(String topic, byte[] data) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Each param ends with '&' so the topic pair follows directly: params {a=1} with topic T
        // give "a=1&topic=T&messageMD5=" plus 32 hex digits.
        for (String k : params.keySet()) {
            sb.append(k).append("=").append(params.get(k)).append("&");
        }
        sb.append(TOPIC_KEY).append("=").append(topic).append("&")
                .append(MESSAGE_MD5_KEY).append("=").append(md5Hex(data));
        return packBody(sb.toString(), data);
    }

    private void clearParams() {
        params.clear();
    }

    /**
     * Builds 11 characters from the current time plus the loop index, choosing a branch by that
     * value modulo 3; branches 1 and 2 add an uppercase or lowercase letter, so calls within the
     * same millisecond return the same string.
     */
    public static String randomNonce(){
        StringBuffer nonceBuf = new StringBuffer();
        for(int i=1; i<12; i++){
            long r = System.currentTimeMillis() + i;
            long m = r % 3;
            if(m == 0){
                nonceBuf.append((char) (int) r % 9);
            }else if(m == 1){
                nonceBuf.append((char)(65+r % 26));
            }else{
                nonceBuf.append((char)(97+r % 26));
            }
        }
        return nonceBuf.toString();
    }

    /**
     * Highest byte first: 258 becomes {0, 0, 1, 2}.
     */
    private byte[] intToBytes(int v) {
        int l = 4;
        byte[] bits = new byte[l];
        for (int i = 0; i < l; i++) {
            bits[l - 1 - i] = (byte) (v >>> (8 * i));
        }
        return bits;
    }

    /**
     * The header uses the platform default charset and its prefix counts bytes, not chars; a
     * 10-byte header and 3 bytes of data give 4 + 10 + 4 + 3 = 21 bytes.
     */
    private byte[] packBody(String h, byte[] d) throws IOException {
        byte[] hbytes = h.getBytes();
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        bout.write(intToBytes(hbytes.length));
        bout.write(hbytes);
        bout.write(intToBytes(d.length));
        bout.write(d);
        return bout.toByteArray();
    }

    /**
     * A missing MD5 provider is rethrown as IOException, which post2 catches; the 16 digest bytes
     * become 32 hex characters.
     */
    private String md5Hex(byte[] data) throws IOException {
        byte[] md5String = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            md5String = md5.digest();
        } catch (NoSuchAlgorithmException ex) {
            throw new IOException("Can't find algorithm of MD5!");
        }

        StringBuffer md5HexBuf = new StringBuffer();
        for (byte v : md5String) {
            md5HexBuf.append(toHex(v, 2));
        }
        return md5HexBuf.toString();
    }

    private String toHex(byte data, int minLen) {
        // Masking with 0xFF maps a negative byte into 0..255; byte 0x0A gives "a", padded to "0a".
        String ret = Integer.toHexString(data & 0xFF);
        if (ret.length() < minLen) {

            for (int i = 0; i < (minLen - ret.length()); i++) {
                ret = "0" + ret;
            }
        }
        return ret;
    }
    public static final int SHORT_TIMEOUT_MS = 5_000;
    public static final int LONG_TIMEOUT_MS = 20_000;
    public static final String TOPIC_KEY = "topic";
    public static final String MESSAGE_MD5_KEY = "messageMD5";
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";

    private OkHttpClient buildClient() {
        // Timeouts are fixed at 30 s connect, 30 s read and 60 s write, independent of the timeout
        // constants above.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS);
        configureBuilder(builder);
        return builder.addInterceptor(chain -> {
            // Runs on every request; a device type of -1 only shows a network-error toast, and the
            // request is still sent.
            final int deviceType = Device.getDeviceType();
            if (deviceType == -1) {
                APP.showToast(R.string.tip_net_error);
            }
            return chain.proceed(chain.request());
        }).build();
    }

    public static void configureBuilder(OkHttpClient.Builder builder) {

    }
}
