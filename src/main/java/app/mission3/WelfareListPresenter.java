/*
 * Loads the campaign list for the inherited pageUrl and turns the JSON into CampaignCard rows: a
 * header card from body.info with sortOrder 0, then one card per campaign_list entry with
 * sortOrder 1, so two campaigns give three cards. A non-zero code and any parsing failure take the
 * same path as a network failure.
 */
package app.mission3;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.activity.CampaignRepository;
import app.bookstore2.BookStoreHelper;
import app.store.view.PagedListCallback;
import bookstore.model.CampaignCard;

/**
 * 福利任务活动列表
 */
public class WelfareListPresenter extends BookStoreHelper {

    public PagedListCallback view;

    public WelfareListPresenter(BookStoreFragmentBase view) {
        super(view);
        // The fragment must implement PagedListCallback, or this cast throws.
        this.view = (PagedListCallback) view;
    }

    @Override
    public void reloadPage(boolean first) {
        CampaignRepository api = new CampaignRepository();
        api.getTabCampaigns(pageUrl).enqueue(new Callback<ResponseBody>() {
            // A network failure is reported to the view as onNetworkChanged(false).
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.onNetworkChanged(false);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // string() consumes the body, so it can be read only once; a null body throws
                    // and goes to the catch.
                    String serverResponseData = response.body().string();
                    LOG.I("welfare", serverResponseData);
                    JSONObject dataObject = new JSONObject(serverResponseData);
                    // getInt throws if code is missing, unlike the opt reads below, which return
                    // defaults.
                    int resultCode = dataObject.getInt("code");
                    JSONObject bodyObject = dataObject.optJSONObject("body");
                    if (resultCode == 0) {
                        //解析Body 对象
                        List<CampaignCard> dataSource = new ArrayList<>();
                        //活动头部信息
                        JSONObject headerObject = bodyObject.optJSONObject("info");
                        CampaignCard headerCard = new CampaignCard();
                        headerCard.title = headerObject.optString("title");
                        headerCard.description = headerObject.optString("desc");
                        headerCard.picUrl = headerObject.optString("pic");
                        headerCard.sortOrder = 0;
                        dataSource.add(headerCard);

                        //具体活动列表
                        JSONArray tabList = bodyObject.optJSONArray("campaign_list");
                        for (int i = 0; i < tabList.length(); i++) {
                            CampaignCard card = CampaignCard.parse(tabList.optJSONObject(i));
                            card.sortOrder = 1;
                            dataSource.add(card);
                        }
                        view.onDataReceived(dataSource);
                    } else {
                        // Throwing sends a non-zero code through the same catch as parse errors.
                        throw new Exception();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onNetworkChanged(false);
                }
            }
        });
    }
}
