package app.fee;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import org.json.JSONObject;

import app.login.error.WxApiFactory;

public class WxPayTask extends AbstractRechargeHandler
{
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timestamp;
    public String sign;
    public static String waitUrl;
    public String reserved;
    @Override
    public void onRechargeStart()
    {
        IWXAPI api = WxApiFactory.createWxApiForLogin(APP.getAppContext());

        // 微信支付所需的最低 API 版本
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported)
        {
            // 广播通知注销
            Intent intent = new Intent("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL");
            APP.getAppContext().sendBroadcast(intent);

            // 未安装微信或不支持api
            APP.showToast(R.string.weixin_not_install_or_support);
            return;
        }//end if (!isPaySupported)

        // 调起微信支付
        PayReq req = new PayReq();

        req.appId = appId;//应用ID
        req.partnerId = partnerId;//商家号
        req.prepayId = prepayId;//预支付交易会话ID
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;//随机字符串
        req.timeStamp = timestamp;//UNIX时间戳
        req.sign = sign;

        api.sendReq(req);
    }

    @Override
    public boolean isPaySuccessResponse(JSONObject jsonObject)
    {
        APP.sendEmptyMessage(626);
        try
        {

            String staticAppid = jsonObject.optString("payappid");
            if (TextUtils.isEmpty(staticAppid))
            {
                appId = "";
            } else
            {
                appId = staticAppid;
            }
            nonceStr = jsonObject.getString("noncestr");
            packageValue = jsonObject.getString("packageStr");
            partnerId = jsonObject.getString("partnerid");
            prepayId = jsonObject.getString("prepayid");
            timestamp = jsonObject.getString("timestamp");
            sign = jsonObject.getString("sign");
            waitUrl = jsonObject.getString("waitUrl");
            return true;
        } catch (Exception e)
        {
            return false;

        }

    }
}
