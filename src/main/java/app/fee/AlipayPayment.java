/*
 * Prepares an Alipay order for the app's message loop, either passing through a Payinfo string
 * supplied by the server or building and signing one locally from the reply's fields.
 * isPaySuccessResponse fills the shared fields. onRechargeStart then signs only when isNullString
 * reports payInfo as unset, so a server-supplied or earlier signed order is reused, and it sends
 * the result as message 617.
 */
package app.fee;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.Random;

import app.util.StringUtils;
import app.util3.RsaKeyUtils;

import org.json.JSONObject;

public class AlipayPayment extends AbstractRechargeHandler implements Serializable {
    public static final long serialVersionUID = 5053967986088364765L;
    public String money = "";
    public String callbackUrl = "";
    public String payInfo = "";
    public String authToken;
    public String outTradeNo = "";
    public String payMethod;

    /**
     * Besides partner, trade number, subject, body, fee and callback, it appends the fixed
     * service, payment type, charset and a 30-minute timeout; extern_token is skipped for a blank
     * token and paymethod is added only when one was given.
     */
    private String buildOrderParams() {
        StringBuffer sb = new StringBuffer();
        sb.append("partner=\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"");
        sb.append("&seller=\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"");
        sb.append("&out_trade_no=\"" + outTradeNo + "\"");

        sb.append("&subject=\"" + APP.getResources().getString(R.string.zhifubao_subject) + "\"");
        sb.append("&body=\"" + APP.getResources().getString(R.string.zhifubao_body) + "\"");
        sb.append("&total_fee=\"" + money + "\"");

        if (!StringUtils.isBlank(authToken))
            sb.append("&extern_token=\"" + authToken + "\"");
        sb.append("&notify_url=\"" + callbackUrl + "\"");

        // 接口名称， 固定值
        sb.append("&service=\"mobile.securitypay.pay\"");
        // 支付类型， 固定值
        sb.append("&payment_type=\"1\"");
        // 参数编码， 固定值
        sb.append("&_input_charset=\"utf-8\"");
        // 设置未付款交易的超时时间
        sb.append("&it_b_pay=\"30m\"");
        sb.append("&notify_url=\"" + callbackUrl + "\"");
        if (StringUtils.isNullString(payMethod))
            return sb.toString();
        sb.append("&paymethod=\"" + payMethod + "\"");
        return sb.toString();
    }

    private String generateOutTradeNo() {
        int number = new Random(System.currentTimeMillis()).nextInt();
        number = Math.abs(number);
        // Example: a draw of 987654321 gives 4321, plus 10000 is 14321, which is appended to the
        // user name.
        number = number % 10000 + 10000;//五位随机数
        return Account.getInstance().getUserName() + number;
    }

    @Override
    public void onRechargeStart() {
        if (StringUtils.isNullString(payInfo)) {
            signOrder();
        }
        APP.sendMessage(617, payInfo);
    }

    private void signOrder() {
        String info = buildOrderParams();
        // 对订单做RSA 签名
        String sign = URLEncoder.encode((RsaKeyUtils.signWithPrivateKey(info,
                "YOUR_RSA_PRIVATE_KEY")))
                + "\"&sign_type=\"RSA\"";
        // The result reads info&sign="<URL-encoded signature>"&sign_type="RSA", since the closing
        // quote and the sign_type pair were appended to the encoded signature.
        payInfo = info + "&sign=\"" + sign;
    }

    @Override
    public boolean isPaySuccessResponse(JSONObject obj) {
        try {
            // A ready Payinfo short-circuits parsing, leaving money, callbackUrl and the other
            // fields as they were.
            if (obj.has("Payinfo")) {
                payInfo = obj.getString("Payinfo");
                return true;
            }
            money = obj.getString("Money");
            callbackUrl = obj.getString("CallbackUrl");
            authToken = obj.has("AuthToken") ? obj.getString("AuthToken") : null;
            // A missing or empty AlipayOrderId falls back to a generated number, while a missing
            // Money or CallbackUrl throws and yields false.
            outTradeNo = obj.has("AlipayOrderId") ? obj.getString("AlipayOrderId") : generateOutTradeNo();
            if (outTradeNo == null || outTradeNo.equals(""))
                outTradeNo = generateOutTradeNo();
            payMethod = obj.optString("paymethod", "");
            LOG.E("LOG", "Token:" + (authToken == null ? null : "***"));
            return true;
        } catch (Exception e) {
            LOG.E("ireader2", "FeeZhiFuBao initFormJson error");
            return false;
        }
    }
}
