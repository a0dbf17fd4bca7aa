/*
 * Builds signed Retrofit calls for campaign endpoints: each method puts its request values in a
 * plain map, has RequestSigner derive a sign, client and timestamp from it, and passes those plus
 * the raw values to the matching method of the store from getStore(). The calls are returned
 * unexecuted, so the caller decides when to run them.
 */
package app.activity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import app.store.api.CampaignApi;

import retrofit2.Call;

import app.api.ApiHolder;
import app.api.RequestSigner;

import app.net.header.RequestHeaderParam;

/**
 * Repository for campaign requests.
 */
public class CampaignRepository extends ApiHolder<CampaignApi> {
    @Override
    public Class<CampaignApi> getStatus() {
        return CampaignApi.class;
    }

    public Call<ResponseBody> getCampaigns() {
        // This request has no values of its own, so the signer gets a null map.
        RequestHeaderParam params = RequestSigner.buildSignedParams(false, null);
        return getStore().getWelfareInit(params.sign, params.client, params.timestamp);
    }

    public Call<ResponseBody> getCampaignDetail(String id) {
        Map<String, String> plain = new HashMap<>();
        // String.valueOf turns a null id into the text "null" in the signed map, while the raw id
        // goes to the store unchanged.
        plain.put("campaign_id", String.valueOf(id));
        RequestHeaderParam params = RequestSigner.buildSignedParams(false, plain);
        return getStore().getCampaignInfo(params.sign, params.client, params.timestamp, id);
    }

    public Call<ResponseBody> getTabCampaigns(String tabId) {
        Map<String, String> plain = new HashMap<>();
        plain.put("tab_id", String.valueOf(tabId));
        RequestHeaderParam params = RequestSigner.buildSignedParams(false, plain);
        return getStore().getWelfareList(params.sign, params.client, params.timestamp, tabId);
    }

    public Call<ResponseBody> getCampaignGift(String campaignId, String giftId) {
        Map<String, String> plain = new HashMap<>();
        plain.put("campaign_id", campaignId);
        plain.put("gift_id", giftId);
        RequestHeaderParam params = RequestSigner.buildSignedParams(false, plain);
        return getStore().drawCampaignGift(params.sign, params.client, params.timestamp, campaignId, giftId);
    }
}
