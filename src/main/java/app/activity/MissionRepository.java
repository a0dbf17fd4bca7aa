/*
 * Builds signed Retrofit calls for mission rewards, mission detail, gift claims and reward
 * submission. Each method reads the current user name from Account and, in most cases, the version
 * and channel ids from Device, the device model, the app language and the region, then copies only
 * the non-empty ones into a plain map for RequestSigner. The sign, client and timestamp it returns
 * lead the argument list of the matching store method, followed by the raw values. Empty or null
 * values still reach the store but are left out of the signed map. The returned calls are not
 * executed here.
 */
package app.activity;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.Result;

import app.account.SolutionLanguageConfig;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

import app.api.ApiHolder;
import app.api.RequestSigner;

import app.net.header.RequestHeaderParam;

import app.store.api.MissionApi;

import app.util3.LanguageManager;

/**
 * Repository for mission rewards, tasks, and gift drawing requests.
 */
public class MissionRepository extends ApiHolder<MissionApi> {
    @Override
    public Class<MissionApi> getStatus() {
        return MissionApi.class;
    }

    /**
     * Requests the mission reward list for the current user and device; the device model is signed
     * under "device" here and in getMissionGiftList, whereas the claim and task methods sign it as
     * "phone_type".
     */
    public Call<Result<MissionRewardBean>> getMissionRewardInfo() {
        String userName = Account.getInstance().getUserName();
        String versionId = Device.VERSION_ID;
        String channelId = Device.CUSTOMER_ID;
        String deviceName = DeviceInfor.model;
        String locale = LanguageManager.detectAppLanguage();
        String area = SolutionLanguageConfig.getRegion();

        // Example: with an empty user name and every other value set, the map holds five keys,
        // version_id through area, while userName is still passed to the store as the empty
        // string.
        Map<String, String> plain = new java.util.HashMap<>();
        if (!TextUtils.isEmpty(userName)) plain.put("user_name", userName);
        if (!TextUtils.isEmpty(versionId)) plain.put("version_id", versionId);
        if (!TextUtils.isEmpty(channelId)) plain.put("channel_id", channelId);
        if (!TextUtils.isEmpty(deviceName)) plain.put("device", deviceName);
        if (!TextUtils.isEmpty(locale)) plain.put("locale", locale);
        if (!TextUtils.isEmpty(area)) plain.put("area", area);

        RequestHeaderParam params = RequestSigner.buildSignedParams(false, plain);
        return getStore().getMissionRewardList(
                params.sign, params.client, params.timestamp,
                userName, versionId, channelId, deviceName, locale, area);
    }

    /**
     * Claims gift taskId of mission missionId: the mission id is signed under "task_id", the task
     * id under "gift_id", and the region value, held in a variable named language, under "area".
     */
    public Call<Result<MissionGiftRewardBean>> getTaskGiftReward(String missionId, String taskId) {
        String userName = Account.getInstance().getUserName();
        String versionId = Device.VERSION_ID;
        String channelId = Device.CUSTOMER_ID;
        String deviceType = DeviceInfor.model;
        String locale = LanguageManager.detectAppLanguage();
        String language = SolutionLanguageConfig.getRegion();
        String registerType = Account.getInstance().getPrivateKey();

        Map<String, String> plain = new java.util.HashMap<>();
        if (!TextUtils.isEmpty(userName)) plain.put("user_name", userName);
        if (!TextUtils.isEmpty(versionId)) plain.put("version_id", versionId);
        if (!TextUtils.isEmpty(channelId)) plain.put("channel_id", channelId);
        if (!TextUtils.isEmpty(deviceType)) plain.put("phone_type", deviceType);
        if (!TextUtils.isEmpty(locale)) plain.put("locale", locale);
        if (!TextUtils.isEmpty(language)) plain.put("area", language);
        if (!TextUtils.isEmpty(registerType)) plain.put("register_type", registerType);
        if (!TextUtils.isEmpty(missionId)) plain.put("task_id", missionId);
        if (!TextUtils.isEmpty(taskId)) plain.put("gift_id", taskId);

        RequestHeaderParam params = RequestSigner.buildSignedParams(false, plain);
        // Arguments follow the store method's parameter list, not the key order above; they are
        // matched by position, so any reordering must match that signature.
        return getStore().claimMissionGift(
                params.sign, params.client, params.timestamp,
                language, channelId,
                missionId, taskId, locale, deviceType, registerType,
                userName, versionId);
    }

    /**
     * Fetches one mission's detail with only the user name and mission id, signed as "user_name"
     * and "task_id"; no device, language or channel values are sent.
     */
    public Call<Result<MissionDetailBean>> getMissionDetail(String missionId) {
        String userName = Account.getInstance().getUserName();

        Map<String, String> plain = new java.util.HashMap<>();
        if (!TextUtils.isEmpty(userName)) plain.put("user_name", userName);
        if (!TextUtils.isEmpty(missionId)) plain.put("task_id", missionId);

        RequestHeaderParam params = RequestSigner.buildSignedParams(false, plain);
        return getStore().getMissionGiftList(
                params.sign, params.client, params.timestamp,
                userName, missionId);
    }

    /**
     * Fetches reward task info for one mission; it signs the same keys as getTaskGiftReward except
     * "gift_id", so the two maps differ only in that entry.
     */
    public Call<Result<MissionRewardTaskBean>> getMissionRewardTask(String missionId) {
        String userName = Account.getInstance().getUserName();
        String versionId = Device.VERSION_ID;
        String channelId = Device.CUSTOMER_ID;
        String deviceType = DeviceInfor.model;
        String locale = LanguageManager.detectAppLanguage();
        String language = SolutionLanguageConfig.getRegion();
        String registerType = Account.getInstance().getPrivateKey();

        Map<String, String> plain = new java.util.HashMap<>();
        if (!TextUtils.isEmpty(userName)) plain.put("user_name", userName);
        if (!TextUtils.isEmpty(versionId)) plain.put("version_id", versionId);
        if (!TextUtils.isEmpty(channelId)) plain.put("channel_id", channelId);
        if (!TextUtils.isEmpty(deviceType)) plain.put("phone_type", deviceType);
        if (!TextUtils.isEmpty(locale)) plain.put("locale", locale);
        if (!TextUtils.isEmpty(language)) plain.put("area", language);
        if (!TextUtils.isEmpty(registerType)) plain.put("register_type", registerType);
        if (!TextUtils.isEmpty(missionId)) plain.put("task_id", missionId);

        RequestHeaderParam params = RequestSigner.buildSignedParams(false, plain);
        return getStore().getMissionRewardInfo(
                params.sign, params.client, params.timestamp,
                missionId, language, channelId,
                locale, deviceType, registerType,
                userName, versionId);
    }

    /**
     * Submits jsonResult through the store's submitMissionRewards: the text is signed under "json"
     * when non-empty and also passed raw. Its key set is getMissionRewardInfo's plus
     * "register_type" and "json".
     */
    @Deprecated
    public Call<Result<List<MissionGiftRewardBean>>> getMissionGiftList(String jsonResult) {
        String userName = Account.getInstance().getUserName();
        String versionId = Device.VERSION_ID;
        String channelId = Device.CUSTOMER_ID;
        String deviceName = DeviceInfor.model;
        String locale = LanguageManager.detectAppLanguage();
        String area = SolutionLanguageConfig.getRegion();
        String registerType = Account.getInstance().getPrivateKey();

        Map<String, String> plain = new java.util.HashMap<>();
        if (!TextUtils.isEmpty(userName)) plain.put("user_name", userName);
        if (!TextUtils.isEmpty(versionId)) plain.put("version_id", versionId);
        if (!TextUtils.isEmpty(channelId)) plain.put("channel_id", channelId);
        if (!TextUtils.isEmpty(deviceName)) plain.put("device", deviceName);
        if (!TextUtils.isEmpty(locale)) plain.put("locale", locale);
        if (!TextUtils.isEmpty(area)) plain.put("area", area);
        if (!TextUtils.isEmpty(registerType)) plain.put("register_type", registerType);
        if (!TextUtils.isEmpty(jsonResult)) plain.put("json", jsonResult);

        RequestHeaderParam params = RequestSigner.buildSignedParams(false, plain);
        return getStore().submitMissionRewards(
                params.sign, params.client, params.timestamp,
                area, channelId, jsonResult,
                locale, deviceName, registerType,
                userName, versionId);
    }
}
