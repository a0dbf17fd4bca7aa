package app.fee;

import android.os.Bundle;
import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.SmsSender;

public class FeeSmsChainSender extends AbstractRechargeHandler implements Serializable
{
	public static final long serialVersionUID = 5704536694389572697L;

	public String[] smsAddresses;

	public String[] smsContents;//需要发送的内容
	public int sendIndex;
	public int confirmWaitMillis;//两条短信之间的等待时间(毫秒)

	@Override
	public void onRechargeStart()
	{
		sendNext();
	}

	public void sendNext()
	{
		if (sendIndex >= smsAddresses.length)
		{
			APP.sendEmptyMessage(602);// 发送失败请联系客服
		} else
		{
            SmsSender.sendWithCallback(smsAddresses[sendIndex], smsContents[sendIndex], new SmsSender.ResultCallback()
            {
                @Override
                public void onResult(int subType, Object msg)
                {
                    switch (subType)
                    {
                        case 1:
                            if (sendIndex + 1 == smsAddresses.length)
                            {
                                APP.sendMessage(601, orderState, 1);
                            } else
                            {
                                // 第%d条短信已发送成功
                                if (confirmWaitMillis > 1000)
                                {
                                    Message delay = new Message();
                                    delay.what = 606;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("", FeeSmsChainSender.this);
                                    delay.setData(bundle);
                                    APP.sendMessageDelay(delay, confirmWaitMillis);
                                } else
                                {
                                    sendNext();
                                }
                            }
                            break;
                        default:
                            APP.sendEmptyMessage(602);//发送失败请联系客服
                            break;
                    }
                }
            }, this);
            sendIndex++;
        }
	}//end function sendNext()

	@Override
	public boolean isPaySuccessResponse(JSONObject jsonObject)
	{

		try
		{
			smsAddresses = jsonObject.getString("SmsAddress").split(" ");
			smsContents = jsonObject.getString("SmsContent").split(" ");

			confirmWaitMillis = jsonObject.getInt("ConfirmWait") * 1000;

			sendIndex = 0;

			return true;

		}//end try
		catch (JSONException e)
		{
			LOG.E("json", "FeeSMS3 initFormJson error");
		}//end catch

		return false;
	}
}
