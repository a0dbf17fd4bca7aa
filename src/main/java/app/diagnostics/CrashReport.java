/*
 * Holds one crash record as public string fields that callers fill in directly, and converts it to
 * a JSONObject. The no-argument constructor leaves every field null until it is set.
 */
package app.diagnostics;

import org.json.JSONObject;

public class CrashReport {
	public String userId;
	public String reportId;
	public String errorMsg;
	public String clientVersion;// 客户端版本
	public String systemVersion;// 系统版本？
	public String phoneModel;// 手机型号
	public String otherMsg;
	public String packageName;// 包名
	public String versionName;// 版本名
	public String versionCode;// 版本ID
	public String crashTime;// 崩溃时间
	public String romName;
	public String clientSource;//市场来源
	public String channelId;//渠道号
	public String lcdType;
	public String screenInch;//屏幕英寸

	public CrashReport() {
		super();
	}


	/**
	 * Builds a new object on each call, and some keys are spelled differently from their fields,
	 * so readers of this JSON must use the keys exactly as written here. Any exception is printed
	 * and the method returns null, so callers must check the result.
	 */
	public JSONObject toJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("id", reportId);
			json.put("errorMsg", errorMsg);
			json.put("clientVersion", clientVersion);
			json.put("systemVerison", systemVersion);
			json.put("phoneModel", phoneModel);
			json.put("otherMsg", otherMsg);
			json.put("packageName", packageName);
			json.put("versionName", versionName);
			json.put("versionCode", versionCode);
			json.put("crashTime", crashTime);
			json.put("romName", romName);
			json.put("otherMsg", otherMsg);
			json.put("clientSource",clientSource);
			json.put("channelId",channelId);
			json.put("lcdType",lcdType);
			json.put("screenInsh",screenInch);
			json.put("userId",userId);
		} catch (Exception ee) {
			ee.printStackTrace();
			json = null;
		}
		return json;
	}

}
