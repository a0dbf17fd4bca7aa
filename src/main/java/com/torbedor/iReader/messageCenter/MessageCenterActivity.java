package com.torbedor.iReader.messageCenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import app.message.NotifyMessage;
import app.messagecenter.MessageCenterDeleteListener;
import app.online.callback.OnlineCoverCallback;

import notice.NoticeManager;

/**
 * The message center: page 0 the notices (type "1"), page 1 the messages (type "0"), each a list
 * that loads page by page; the title bar's delete action clears the page shown.
 */
public class MessageCenterActivity extends ActivityBase implements OnlineCoverCallback {

    public ViewPager viewPager;
    public NoticeManager presenter;
    public final MessageAdapter[] adapters = {new MessageAdapter(), new MessageAdapter()};

    public static NoticeManager getPresenter(MessageCenterActivity activity) {
        return activity.presenter;
    }

    public static ViewPager getViewPager(MessageCenterActivity activity) {
        return activity.viewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ZYTitleBar titleBar = new ZYTitleBar(this);
        titleBar.showCenterTitleText(APP.getString(R.string.notice));
        TextView delete = new TextView(this);
        delete.setText(R.string.local_item_delete);
        delete.setOnClickListener(v -> SimpleMsgDialogUtil.showMsgSelectDialog(this, APP.getString(R.string.local_item_delete),
                APP.getString(R.string.comment_confirm_delete_tip), R.array.alert_btn_d, new MessageCenterDeleteListener(this)));
        titleBar.setRightView(delete);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapters.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ListView list = new ListView(container.getContext());
                list.setAdapter(adapters[position]);
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        presenter = new NoticeManager(this);
        presenter.loadType1Page();
        presenter.loadType0Page();
    }

    @Override
    public void onDestroy() {
        presenter.releaseListener();
        super.onDestroy();
    }

    private MessageAdapter adapterOf(String type) {
        return adapters[NoticeManager.TYPE_ONE.equals(type) ? 0 : 1];
    }

    // page loaded: notices (type 1), messages (type 0)
    @Override
    public void onCoversChanged(List<NotifyMessage> coverViews, boolean isCanScrollLeft) {
        runOnUiThread(() -> adapters[0].add(coverViews));
    }

    @Override
    public void onCoversUpdated(List<NotifyMessage> coverViews, boolean isCanScrollLeft) {
        runOnUiThread(() -> adapters[1].add(coverViews));
    }

    // a page failed to load
    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
    }

    // deleted: all of a type, or one notice
    @Override
    public void onUrlLoadStart(String type) {
        runOnUiThread(() -> {
            APP.hideProgressDialog();
            adapterOf(type).clear();
        });
    }

    @Override
    public void onOpenPage(String type, int noticeId) {
        runOnUiThread(() -> {
            APP.hideProgressDialog();
            adapterOf(type).remove(noticeId);
        });
    }

    // deleting failed
    @Override
    public void onLoadUrl(String type) {
        runOnUiThread(() -> {
            APP.hideProgressDialog();
            APP.showToast(R.string.tip_net_error);
        });
    }

    /** The notices of one page: title over content. */
    public static class MessageAdapter extends BaseAdapter {
        public final List<NotifyMessage> items = new ArrayList<>();

        void add(List<NotifyMessage> messages) {
            if (messages != null) {
                items.addAll(messages);
                notifyDataSetChanged();
            }
        }

        void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        void remove(int noticeId) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).noticeId == noticeId) {
                    items.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).noticeId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(context);
            title.setText(items.get(position).title);
            TextView content = new TextView(context);
            content.setText(items.get(position).content);
            row.addView(title);
            row.addView(content);
            return row;
        }
    }
}
