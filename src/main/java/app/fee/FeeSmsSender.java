package app.fee;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.SmsSender;

public class FeeSmsSender extends AbstractRechargeHandler
{
    public String[] smsAddresses;

    public String[] smsContents;
    public int confirmWaitMillis;
    public int sendIndex;

    @Override
    public void onRechargeStart()
    {
        if (sendIndex >= smsAddresses.length)
        {
            // 发送失败请联系客服
            APP.sendEmptyMessage(602);
            return;
        }

        SmsSender.sendWithCallback(smsAddresses[sendIndex], smsContents[sendIndex], new SmsSender.ResultCallback()
        {
            @Override
            public void onResult(int subType, Object msg)
            {
                if (subType == 1)//短信发送成功
                {
                    if (sendIndex + 1 == smsAddresses.length)
                        APP.sendMessage(601, orderState, 1);//购买成功
                    else//还有下条短信未发送
                        // 第%d条短信已发送成功
                        APP.sendEmptyMessage(605);
                } else//调用短信发送接口失败 或发送失败
                    // 发送失败请联系客服
                    APP.sendMessage(602, orderState, 0);
            }
        }, this);
    }

    @Override
    public boolean isPaySuccessResponse(JSONObject jsonObject)
    {
        try
        {
            smsAddresses = jsonObject.getString("SmsAddress").split(" ");
            smsContents = jsonObject.getString("SmsContent").split(" ");
            sendIndex = Integer.parseInt(jsonObject.getString("SendSmsIndex"));
            confirmWaitMillis = jsonObject.getInt("ConfirmWait") * 1000;

            return true;

        }//end try
        catch (JSONException e)
        {
            LOG.E("json", "FeeSMS2 initFormJson error");
        }//end catch

        return false;
    }
}
