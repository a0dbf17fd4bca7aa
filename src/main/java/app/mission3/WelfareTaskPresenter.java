/*
 * Hides the view, fetches campaign flags and builds the tab cards: the task card (type 3) and
 * daily-active card (type 2) always, a new-user card (type 1) first when isnew is true, and a
 * presale card (type 4) last when is_presale is positive. With both flags set the order is types
 * 1, 3, 2, 4. Network and parsing failures call onRefresh.
 */
package app.mission3;

import android.util.Log;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.activity.CampaignRepository;
import app.mission.MissionDataListener;
import bookstore.model.BookStoreCard;
import bookstore2.BasePresenter;

/**
 * 福利任务活动列表
 */
public class WelfareTaskPresenter extends BasePresenter {

    public MissionDataListener view;

    public WelfareTaskPresenter(BookStoreFragmentBase view) {
        super(view);
        // The fragment must implement MissionDataListener, or this cast throws.
        this.view = (MissionDataListener) view;
    }

    public void loadTasks() {
        view.onHide();
        CampaignRepository api = new CampaignRepository();
        api.getCampaigns().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("TAG", "错误信息：" + t.getMessage());
                // Unlike onResponse, this path does not check isAttached before calling the view.
                view.onRefresh();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A detached presenter drops the response without calling onRefresh.
                    if (!isAttached()) {
                        return;
                    }
                    final String s = response.body().string();
                    //如果是新用户，就添加一个新手任务入口
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing body gives null and the next read throws, which the catch turns
                    // into onRefresh.
                    jsonObject = jsonObject.optJSONObject("body");
                    boolean needAddNew = jsonObject.optBoolean("isnew");//服务器返回字段
                    // optInt defaults to 0 when the field is missing, so a missing flag hides the
                    // presale card.
                    boolean needAddPreSale = jsonObject.optInt("is_presale") > 0;
                    // Titles are indexed by card: 0 new user, 1 task, 2 daily active, 3 presale.
                    String[] titles = new String[4];
                    titles[0] = getContext().getString(R.string.welfare_new_user);
                    titles[1] = getContext().getString(R.string.welfare_task);
                    titles[2] = getContext().getString(R.string.welfare_daily_active);
                    titles[3] = getContext().getString(R.string.pre_sale_new_book);

                    List<BookStoreCard> cards = new ArrayList<>();
                    BookStoreCard card = new BookStoreCard();
                    card.title = titles[1];
                    card.type = 3;
                    cards.add(card);
                    card = new BookStoreCard();
                    card.title = titles[2];
                    card.type = 2;
                    cards.add(card);
                    if (needAddNew) {
                        card = new BookStoreCard();
                        card.title = titles[0];
                        card.type = 1;
                        // Index 0 puts the new-user card ahead of the two fixed cards.
                        cards.add(0, card);
                    }
                    if (needAddPreSale) {
                        card = new BookStoreCard();
                        card.title = titles[3];
                        card.type = 4;
                        cards.add(card);
                    }
                    view.onItemsLoaded(cards);
                } catch (Exception e) {
                    view.onRefresh();
                    e.printStackTrace();
                }
            }
        });
    }
}
