/*
 * Receives server task callbacks as a TaskListener and routes each JSON payload by its numeric
 * status or event code. Payloads are either saved to SPHelper or NativeStore, or handed to
 * managers for plugins, updates, red points and crash collection. The master config is split by
 * "typeCode" into three upload configurations: exception logs, data points and static data. Each
 * one is skipped when its "networkType" list does not contain the device type. Malformed JSON is
 * caught in every handler, so a bad payload only drops that payload.
 */
package app.bookshelf.cover;

import android.text.TextUtils;

import app.analytics5.StatManager;
import app.chaptercache.BookUpdateChecker2;
import app.chaptercache.BookUpdateTask;
import app.community.CrashCollector;
import app.diagnostics.CrashReporter;
import app.diagnostics.BackupFileScanner;
import app.logupload.LogFileCache;
import app.logupload.UploadThread;
import app.message.BannerConfig;
import app.messagecenter.RedPointManager;
import app.plugin.PluginUpdater;
import app.promo.PromoDialogManager;
import app.store.callback.NativeStore;
import app.taskcache.TaskListener;
import app.update.SoftUpdateManager;
import app.util.StringUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.StaticDataManager;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 远程配置处理器
 * 
 * 负责处理云端下发的远程配置命令
 * 
 * 功能特点:
 * - DRM 设置
 * - 书籍更新检查
 * - APP更新处理
 * - 弹窗/日志配置
 * 
 */
public final class RemoteConfigHandler implements TaskListener {

    // ==================== 配置持久化方法 ====================

    /**
     * 处理短信登录通道配置
     * 
     * 解析并保存云端下发的各运营商短信通道和格式
     * 
     * @param json String. 配置JSON字符串
     */
    private void applySmsChannels(String json) {
		// Each of the four carrier objects is optional. optString returns "" for a missing field,
		// so a pair is stored only when both "no" and "templet" are non-empty.
		if (TextUtils.isEmpty(json))
			return;

		// Server keys map to stored suffixes: "mobile" is saved under the _cmcc keys, and the
		// others keep their own names.
		String mobileType = "mobile";
		String unicomType = "unicom";
		String telecomType = "telecom";
		String unknown = "unknow";

		try {
			JSONObject jsonObj = new JSONObject(json);
			
			JSONObject unknowJson = jsonObj.optJSONObject(unknown);
			JSONObject mobileJson = jsonObj.optJSONObject(mobileType);
			JSONObject unicomJson = jsonObj.optJSONObject(unicomType);
			JSONObject telecomJson = jsonObj.optJSONObject(telecomType);
			
			if(unknowJson != null){
				String no = unknowJson.optString("no");
				String templet = unknowJson.optString("templet");
				
				if(!TextUtils.isEmpty(no) && !TextUtils.isEmpty(templet)){
					SPHelper.getInstance().setString("login_sms_channel_unknow", no);
					SPHelper.getInstance().setString("login_sms_format_unknow", templet);
				}
			}
			if(mobileJson != null){
				String no = mobileJson.optString("no");
				String templet = mobileJson.optString("templet");
				
				if(!TextUtils.isEmpty(no) && !TextUtils.isEmpty(templet)){
					SPHelper.getInstance().setString("login_sms_channel_cmcc", no);
					SPHelper.getInstance().setString("login_sms_format_cmcc", templet);
				}
			}
			if(unicomJson != null){
				String no = unicomJson.optString("no");
				String templet = unicomJson.optString("templet");
				
				if(!TextUtils.isEmpty(no) && !TextUtils.isEmpty(templet)){
					SPHelper.getInstance().setString("login_sms_channel_unicom", no);
					SPHelper.getInstance().setString("login_sms_format_unicom", templet);
				}
			}
			if(telecomJson != null){
				String no = telecomJson.optString("no");
				String templet = telecomJson.optString("templet");
				
				if(!TextUtils.isEmpty(no) && !TextUtils.isEmpty(templet)){
					SPHelper.getInstance().setString("login_sms_channel_telecom", no);
					SPHelper.getInstance().setString("login_sms_format_telecom", templet);
				}
			}
		} catch (Exception e) {
		}
	}
    
    // ==================== 核心处理入口 ====================
    
    /**
     * 任务状态处理 - 处理服务端指令
     * 
     * <p>
     * 说明: 解析服务端下发的各种类型JSON指令<br>
     * </p>
     */
    @Override
    public void onTaskStatus(int status, String data, String action, String extra, String result) {
        // For status 6, a non-null result is applied only when it differs from extra, and extra is
        // used when result is null. So result "A" with extra "A" does nothing, and a null result
        // with extra "B" applies "B". Status 9 uses only result, under the same difference test.
        // Codes not listed are ignored.
        switch (status) {
            case 6:
                // 服务端下发配置文件
                if (!StringUtils.isNullString(result)) {
                    if(!result.equals(extra)){
                        handleMasterConfig(result);
                    }
                } else {
                    handleMasterConfig(extra);
                }
                break;
            case 9:
                // 服务端 要求更新应用设置信息
                if(!StringUtils.isNullString(result)){
                    if(!result.equals(extra)){
                        applyDrmSetting(result);
                    }
                } 
                break;
            case 17:
                //获取 远程资源插件 更新信息
                PluginUpdater.parsePluginList(result);
                break;
        }
    }

    /**
     * Does nothing; raw config strings are not handled.
     */
    public void onRawConfig(String data) {
    }

    /**
     * 任务事件处理 - 处理服务端指令结果
     * 
     * <p>
     * 说明: 根据事件类型处理指令执行结果<br>
     * 
     * </p>
     */
    @Override
    public void onTaskEvent(int event, int code, String extra, String token, String data) {
        // Each event code sends data to exactly one handler, and codes not listed are ignored.
        // Event 3 does not use data at all.
        switch (event) {
            case 6:
                // 云端下发配置文件
                handleMasterConfig(data);
                break;

            case 9:
                // 更新应用相关信息
                applyDrmSetting(data);
                break;

            case 7:
                // 处理 应用内弹窗
                handlePopup(data);
                break;

            case 3:
                // 检查书籍更新
                BookUpdateChecker2.getInstance().checkBookUpdates();
                break;

            case 1:
                // 检查app 是否需要更新
                SoftUpdateManager.parseUpdateResponse(data, true);
                break;

            case 14:
                // 处理书籍更新检查结果
                new BookUpdateTask().handleCheckResponse(data);
                break;

            case 8:
                // 应用 闪退日志 上报
                CrashCollector.getInstance().collect(data);
                break;
                
            case 13:
                //获取 远程资源插件 更新信息
                PluginUpdater.loadAppList(data);
                break;
            case 17:
                //获取 远程资源插件 更新信息
                PluginUpdater.parsePluginList(data);
                break;
            case 5:
                // 书架 区域 小红点的信息
                handleDetailList(data);
                break;
            case 18:
                // 营销弹窗
                PromoDialogManager.saveTipJson(data);
                break;
        }
    }

    /***** 小红点数据 拉取 所有书籍所在分组 的 小红点信息 【开关+是否有数据】 *******/
    public void handleDetailList(String json) {

        // The top-level "show" flag, false when missing, is copied onto every item. A missing
        // "detail" array adds nothing, and a bad element throws before addItems, so none of the
        // items are added.
        if (StringUtils.isNullString(json)) {
            return;
        }
        try {
            // 总开关
            JSONObject jsonDetail = new JSONObject(json);
            boolean show = jsonDetail.optBoolean("show");
            JSONArray array = jsonDetail.optJSONArray("detail");
            if (array != null) {
                List<BannerConfig> list = new ArrayList<>();
                for (int index = 0; index < array.length(); index++) {
                    JSONObject json1 = array.getJSONObject(index);
                    BannerConfig message = BannerConfig.fromJson(json1);
                    // 小红点开关
                    message.isShow = show;
                    list.add(message);
                }
                RedPointManager.getInstance().addItems(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理云端弹窗
     * 
     * 保存服务端弹窗内容并上报
     * 
     * @param data String. 弹窗数据
     */
    private void handlePopup(String data) {
        // Empty data and the literal string "null" are ignored. Otherwise the value replaces
        // whatever NativeStore holds under key "data", and a receive event is logged.
        if (!TextUtils.isEmpty(data) && !data.equals("null")) {
            NativeStore.getInstance().putString("data", data);
            BEvent.gaEvent("activity", "popup", "popup_receive", null);
        }
    }

    /**
     * 保存drm设置
     * 
     * @param drmJsonStr String. drm设置
     */
    public void applyDrmSetting(String drmJsonStr) {
        if (TextUtils.isEmpty(drmJsonStr))
            return;

        try {
            JSONObject jsonObj = new JSONObject(drmJsonStr);
            // ebkDRM defaults to "N", and only an exact, case-sensitive "Y" stores true.
            String ebkDRM = jsonObj.optString("ebkDRM", "N");
            String coldLaunch = jsonObj.optString("isUseColdLaunch","Y");
            SPHelper.getInstance().setBoolean("ebkDRM", ebkDRM.equals("Y"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * 处理服务端下发的总配置。<br>
     * <p>
     * 说明:处理服务端下发的总配置,包括异常日志、打点和静态数据配置。<br>
     * </p>
     * 
     * @param config 服务端下发的json。
     * 
     */
    private void handleMasterConfig(String config) {
        // A missing "master" array or a non-object element throws inside the try. That stops
        // processing of the remaining entries with no log, and entries with an unrecognised
        // typeCode are skipped.
        if (StringUtils.isNullString(config))
            return;
        try {
            JSONObject job = new JSONObject(config);
            JSONArray master = job.optJSONArray("master");
            for (int i = 0; i < master.length(); i++) {
                JSONObject data = master.optJSONObject(i);
                String typeCode = data.optString("typeCode");
                if (CrashReporter.MASTER_TYPE_CODE.equals(typeCode)) {
                    // 异常日志配置
                    handleExceptionConfig(data);
                } else if("dataPoints".equals(typeCode))  {
                    // 数据埋点配置
                    handleDataPoints(data);
                } else if ("staticData".equals(typeCode)) {
                    // 其他静态数据配置
                    handleStaticData(data);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 处理静态数据配置，每天最多一次
     * 
     * @param data JSONObject. 静态数据配置
     */
    private void handleStaticData(JSONObject data) {
        if (data == null){
            return;
        }
        try {
            // The day is saved before the network check and before the upload, so a day whose
            // network does not match still counts as used and no retry happens until the next day.
            int lastTime = SPHelperTemp.getInstance().getInt("STATIC_DATA_COLLECT", 0);
            if (Util.isToday(lastTime)) {
                return;
            }
            int currTime = Util.getCurrDate();
            SPHelperTemp.getInstance().setInt("STATIC_DATA_COLLECT", currTime);
            String uploadUrl = data.optString("uploadUrl", "");
            // "-1", also the default when the key is missing, means no network check is done.
            String uploadNetworkType = data.optString("networkType", "-1");
            int messageSize = data.optInt("messageSize", 0);
            int reserveDays = data.optInt("reserveDays", 0);
            int uploadTime = data.optInt("uploadTime", 0);
            
            // 验证网络类型
            if (!uploadNetworkType.equals("-1")) {
                if (!matchesNetworkType(uploadNetworkType, String.valueOf(Device.getDeviceType()))) {
                    return;
                }
            }
            new StaticDataManager().upload(uploadUrl, messageSize, reserveDays, uploadTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 处理打点配置
     * 
     * @param dataPoints JSONObject. 打点配置
     */
    private void handleDataPoints(JSONObject dataPoints) {
        if (dataPoints == null){
            return;
        }
        try {
            String uploadUrl = dataPoints.optString("uploadUrl", "");
            String uploadNetworkType = dataPoints.optString("networkType", "-1"); 
            // The configured size is multiplied by three before scheduling, so a messageSize of
            // 100 is scheduled as 300.
            int messageSize = dataPoints.optInt("messageSize", 0) * 3;
            int reserveDays = dataPoints.optInt("reserveDays", 0);
            int uploadTime = dataPoints.optInt("uploadTime", 0);
            
            // 验证网络类型
            if (!uploadNetworkType.equals("-1")) {
                if (!matchesNetworkType(uploadNetworkType, String.valueOf(Device.getDeviceType()))) {
                    return;
                }
            }
            StatManager.getInstance().scheduleUpload(uploadUrl, messageSize, reserveDays, uploadTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理闪退日志配置
     * 
     * @param data JSONObject. 异常日志配置
     */
    private void handleExceptionConfig(JSONObject data){
        if (data == null){
            return;
        }
        try {
            String uploadUrl = data.optString("uploadUrl", ""); // 上报地址
            String uploadNetworkType = data.optString("networkType", "-1"); // 上报网络
            // The same threefold scaling as for data points applies here: 50 becomes 150.
            int messageSize = data.optInt("messageSize", 0)*3; // 报文大小
            int reserveDays = data.optInt("reserveDays", 0); // 保留天数
            int uploadTime = data.optInt("uploadTime", 0); // 上传时间
            
            // 验证网络类型
            if (!uploadNetworkType.equals("-1")) {
                if (!matchesNetworkType(uploadNetworkType, String.valueOf(Device.getDeviceType()))) {
                    return;
                }
            }
           // The cache is configured with a fixed name and a file under the logs directory, then
           // passed to a new UploadThread.
           LogFileCache logFileCache = new BackupFileScanner();
           logFileCache.configure("android.ireader.exception", uploadUrl, messageSize,
                   uploadTime, PATH.getLogsDir() + ".cshiz", reserveDays);
           new UploadThread(logFileCache);
            
        } catch (Exception e) {
        }
    }
    
    /**
     * 验证网络类型是否匹配
     * 
     * @param configNetworkType String. 配置的网络类型,多个用逗号分隔
     * @param deviceNetworkType String. 设备的网络类型
     * @return boolean. 是否匹配
     */
    private boolean matchesNetworkType(String configNetworkType, String deviceNetworkType) {
        // Tokens are compared case-insensitively but are not trimmed. For device type "3", the
        // config "1,3" matches and "1, 3" does not, because its token is " 3".
        if (StringUtils.isNullString(configNetworkType)) {
            return false;
        }
        
        // 支持多个网络类型用逗号分隔
        String[] configTypes = configNetworkType.split(",");
        int length = configTypes == null ? 0 : configTypes.length;
        // String.split drops trailing empty strings, so a config made only of commas, such as
        // ",,", gives length 0 and the whole string is compared instead.
        if (length == 0) {
            return configNetworkType.equalsIgnoreCase(deviceNetworkType);
        }

        for (int i = 0; i < length; i++) {
            if (configTypes[i].equalsIgnoreCase(deviceNetworkType)) {
                return true;
            }
        }
        return false;
    }
}
