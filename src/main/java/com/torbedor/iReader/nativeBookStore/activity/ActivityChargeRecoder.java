/*
 * Shows the account's recharge history as one list with no paging. onCreate calls loadData, which
 * turns on the refresh spinner and requests the record list over HTTPS. The callback parses the
 * JSON reply and keeps only entries whose isDisplay is true, then hands them to showList. showList
 * switches to the UI thread to fill the adapter, and shows an empty state when no rows remain. A
 * network error, a non-zero status code, a null payload or a parse failure goes to showError
 * instead, and the lifecycle callbacks send page and screen analytics events.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.ChargeItemBean;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.comment.ChargeRecordAdapter;

import app.analytics5.UmengEvents;

public class ActivityChargeRecoder extends ZYBaseListActivity implements
        View.OnClickListener {
    /**
     * Created in initViews and filled by showList, which reads it, so it must exist before the
     * first reply is shown.
     */
    public ChargeRecordAdapter adapter;

    /**
     * Opens this screen from any Context by building an explicit intent and passing it to
     * startActivitySafely.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityChargeRecoder.class);
        startActivitySafely(context, intent);
    }

    /**
     * A null intent is ignored without error; otherwise the intent is started on the given
     * context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void initExtraViews() {
        titleBar.setTitleTextResource(R.string.account_detail_recharge_record);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with a push-right pair; it comes after
        // super.finish() so it applies to this closing.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // False keeps the list from asking for more pages, so the whole history must arrive in the
        // single loadData request.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
        BEvent.firebaseScreenEvent("recharge_history");
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_account_rechargerecord_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_account_rechargerecord_page");
        BEvent.umOnPageResume(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new ChargeRecordAdapter(this);
        listView.setAdapter(adapter);
        BEvent.umEvent("page_show", UmengEvents.toEventMap("page_name", "me_account_rechargerecord_page"));
    }

    @Override
    public void loadData() {
        // The spinner is turned on before the request, and showList turns it off once a parsed
        // list is ready.
        refreshLayout.setRefreshing(true);
        // Any action value other than 0 or 5 is ignored by this callback, so nothing changes on
        // screen for it.
        RequestUtil.onGetData(true, false, "https://api.books.example/account/recharge/list", new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int action, Object obj) {
                // 0 means a network error, 5 a successful response
                if (action == 0) {
                    showError();
                } else if (action == 5) {
                    if (obj != null) {
                        try {
                            // The payload is cast to String, so it must be the raw JSON text; a
                            // missing "body" or "data" key throws JSONException and ends in
                            // showError. Example: {"code":0,"body":{"data":[...]}} reaches the
                            // loop, while {"code":3} goes to showError.
                            JSONObject object = new JSONObject((String) obj);
                            if (object.getInt("code") == 0) {
                                JSONObject data = object.getJSONObject("body");
                                JSONArray array = data.getJSONArray("data");
                                List<ChargeItemBean> beans = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    ChargeItemBean bean = ChargeItemBean.parse(array.getJSONObject(i));
                                    // Hidden entries are dropped, so a reply with three records,
                                    // one of them not for display, shows two rows.
                                    if (bean.isDisplay())
                                        beans.add(bean);
                                }
                                // showList posts its work to the UI thread itself, so this call is
                                // fine from whatever thread runs the callback.
                                ActivityChargeRecoder.this.showList(beans);
                            } else {
                                showError();
                            }
                        } catch (JSONException e) {
                            showError();
                        }
                    } else {
                        showError();
                    }
                }
            }
        });
    }

    private void showList(final List<ChargeItemBean> items) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                listView.setVisibility(View.VISIBLE);
                adapter.setItems(items);
                // Uses the adapter's count after setItems rather than the list size, so the empty
                // state follows what the adapter actually holds; it is shown only when noDataView
                // exists.
                if (adapter.getCount() <= 0) {
                    if (noDataView != null) {
                        noDataView.setVisibility(View.VISIBLE);
                        noDataView.showEmptyState(getDrawable(R.drawable.no_data_record),
                                APP.getString(R.string.charge_empty), 0.66f, null, false, null);
                    }
                }

            }
        });
    }
}
