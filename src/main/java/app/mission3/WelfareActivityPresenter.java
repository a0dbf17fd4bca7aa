/*
 * Loads one campaign's detail and claims its gifts through CampaignRepository, parsing raw JSON by
 * hand. For target_type 1 the detail becomes a GiftStore of gift groups; for any other value it
 * becomes a store of gifts with button data. The view receives the store through onItemTap.
 * claimReward wraps the gift request in a progress dialog and reports the result by toast. On
 * success it notifies the optional callback and calls SetWrapper.refresh.
 */
package app.mission3;

import android.widget.TextView;

import app.activity.CampaignRepository;
import app.eventbus.SetWrapper;
import app.mission.MissionStateListener;
import bookstore.model.GiftGroup;
import bookstore.model.GiftInfo;
import bookstore.model.GiftStore;
import bookstore2.BasePresenter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.read.R;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelfareActivityPresenter extends BasePresenter {

    public MissionStateListener view;

    public WelfareActivityPresenter(BookStoreFragmentBase view) {
        super(view);
        // The constructor requires the view to implement MissionStateListener.
        this.view = (MissionStateListener) view;
    }

    /**
     * onRetry is shown before the request; a failure, a non-2xx response or any parse exception
     * ends in onEmpty.
     */
    public void loadActivity(String activityId) {
        view.onRetry();
        new CampaignRepository().getCampaignDetail(activityId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.onEmpty();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A response that arrives after detach is dropped.
                if (!isAttached()) return;
                try {
                    if (response.isSuccessful()) {
                        String json = response.body().string();
                        JSONObject bodyBean = new JSONObject(json).getJSONObject("body");
                        int target_type = bodyBean.getInt("target_type");
                        GiftStore store = new GiftStore();
                        // GiftStore fields are filled from differently named keys: iconUrl gets
                        // "desc", link gets "campaign_id", moreUrl gets "inner_pic".
                        store.iconUrl = bodyBean.optString("desc");
                        store.link = bodyBean.optString("campaign_id");
                        store.moreUrl = bodyBean.optString("inner_pic");
                        // optJSONObject and optJSONArray return null when a key is missing, so a
                        // missing process_info or target_info throws here and the catch shows
                        // onEmpty.
                        if (target_type == 1) {
                            JSONObject process_info = bodyBean.optJSONObject("process_info");
                            store.banner = process_info.optString("desc");
                            JSONArray target_arr = bodyBean.optJSONArray("target_info");

                            for (int i = 0; i < target_arr.length(); i++) {
                                GiftGroup group = GiftGroup.parse(target_arr.getJSONObject(i));
                                store.groups.add(group);
                            }
                        } else {
                            JSONObject event_info = bodyBean.optJSONObject("event_info");
                            JSONArray gifts_arr = event_info.optJSONArray("gift_info");

                            // is_finished defaults to false. tip holds gift_id as text, and a
                            // missing gift_id gives "0".
                            store.hasMore = event_info.optBoolean("is_draw");
                            store.isFree = event_info.optBoolean("is_finished", false);
                            store.banner = event_info.optString("desc");
                            store.tip = String.valueOf(event_info.optInt("gift_id"));
                            for (int i = 0; i < gifts_arr.length(); i++) {
                                GiftInfo gift = GiftInfo.parse(gifts_arr.getJSONObject(i));
                                store.gifts.add(gift);
                            }
                            JSONObject button_info = bodyBean.optJSONObject("button_info");
                            store.footer = button_info.optString("jump_url");
                            store.header = button_info.optString("desc");
                        }
                        //更新UI
                        view.onItemTap(target_type, store);
                    } else {
                        view.onEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onEmpty();
                }
            }
        });
    }

    /**
     * title is used only for the analytics event, which is logged right after the request is
     * enqueued, so it is sent whatever the claim's outcome.
     */
    public void claimReward(String campaignId, String eventId,
                            String title, final TextView target,
                            final RewardCallback callback) {
        //领取礼物
        Call<ResponseBody> call2 = new CampaignRepository().getCampaignGift(campaignId, eventId);
        // Both callbacks hide this dialog first, so it closes on every outcome.
        APP.showProgressDialog(APP.getString(R.string.progressing));
        call2.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                APP.hideProgressDialog();
                APP.showToast(R.string.online_net_error_tip);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                APP.hideProgressDialog();
                try {
                    String body = response.body().string();
                    JSONObject object = new JSONObject(body);
                    JSONObject body1 = object.optJSONObject("body");
                    // A missing "successful" reads as false and a missing body throws into the
                    // catch; both give the network-error toast.
                    boolean successful = body1.optBoolean("successful");
                    if (successful) {
                        if (callback != null) {
                            // callback may be null; the toast and refresh still happen.
                            callback.onRewardClaimed(target);
                        }
                        SetWrapper.refresh();
                        APP.showToast(R.string.mission_detail_gift_reward_success);
                    } else {
                        APP.showToast(R.string.online_net_error_tip);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    APP.showToast(R.string.online_net_error_tip);
                }
            }
        });

        //发送点击动作的行为数据
        BEvent.firebaseEvent("welfare_click", "multiple_activity_reward", campaignId, title);
    }

    /**
     * Lets the caller update the TextView it passed to claimReward once the claim succeeds.
     */
    public interface RewardCallback {
        void onRewardClaimed(TextView target);
    }
}
