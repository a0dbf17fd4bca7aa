/*
 * Lists downloadable reader skins under a fixed classic-wood row and lets the user apply one.
 * Items of type 2 come from DownloadManager; when it holds none, an ItemListLoader fetches them,
 * and its callback merges the result into the manager on the UI thread and rebuilds the list from
 * the manager. Each row's SkinViewHolder is stored as the row view's tag and ties the row to its
 * DownloadItem, so refreshTask can find a row by task file path and redraw its status. Applying a
 * skin saves it in the general config, finishes this screen and restarts HomeActivity.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callback.ResultCallback;
import download.DownloadItem;
import download.DownloadManager;
import download.ItemListLoader;
import app.download3.TaskInfo;
import app.util.BitmapUtils;

public class ActivitySkin extends ActivityPluginBase {
    /**
     * Name of the int intent extra that applySkin reports as "pos" in the skin_select event; 0 is
     * used when the caller did not set it.
     */
    public static final String KEY_SKIN_POS = "skin_pos";
    public SkinAdapter skinAdapter; //皮肤展示列表
    /**
     * Compared by name with item names, both to mark a row as selected and to pick the row
     * updateList scrolls to.
     */
    public String currentSkin;//当前正在使用的皮肤名字.

    private void initViews() {
        setTitle(getString(R.string.title_skin));
        // Read before the adapter is created, so the first getView already marks the skin in use.
        currentSkin = ConfigMgr.getInstance().getGeneralConfig().mReaderSkin;

        Context context = getApplicationContext();
        listView.setDividerHeight(Util.dipToPixel(context, 10));
        View head = View.inflate(context,R.layout.skin_list_item_layout,null);
        View footer = View.inflate(this,R.layout.list_footer_load_more_layout,null);

        // Header and footer are added before setAdapter; the header shifts adapter positions by
        // one, which updateList allows for through getHeaderViewsCount.
        listView.addHeaderView(head);
        listView.addFooterView(footer);
        footer.setOnClickListener(loadMoreListener);

        skinAdapter = new SkinAdapter();
        listView.setAdapter(skinAdapter);
        SkinViewHolder holder = new SkinViewHolder();
        holder.bindViews(head);
        // The head row is drawn with status 4 and zero progress, the status the row click handler
        // treats as a finished download.
        holder.updateViews("经典木纹","",0,4);
        // updateViews has just installed the holder's clickListener on both views, and that
        // listener reads holder.item, which stays null for the head row; these two calls must come
        // after it to replace it.
        holder.statusView.setOnClickListener(classicWoodListener);
        holder.iconView.setOnClickListener(classicWoodListener);
        // The tag lets refreshTask reach this holder; its item is null, so it is never matched.
        head.setTag(holder);

        // false, so on first show the list scrolls to the skin in use.
        updateList(false);

    }

    //更多皮肤..
    public View.OnClickListener loadMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each footer click starts a new fetch, even if one is already running.
            loadSkins();
        }
    };
    //经典木纹皮肤
    public View.OnClickListener classicWoodListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            applySkin("经典木纹");
        }
    };
    //获取更多皮肤
    private void loadSkins() {
        // Cancelling the dialog stops whichever loader the adapter field holds when the cancel
        // happens.
        APP.showProgressDialog(getString(R.string.dealing_tip), new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                //强制杀死已建立的连接.
                if(adapter != null) {
                    adapter.cancel();
                }
            }
        },null);
        // The field is reassigned before load, so the dialog's cancel callback stops this loader
        // and not an earlier one.
        adapter = new ItemListLoader(listCallback);
        //2 为皮肤类型
        adapter.load(2);
    }

    public ItemListLoader.ListCallback listCallback = new ItemListLoader.ListCallback() {
        @Override
        public void onResult(int status, ArrayList<DownloadItem> info) {
            // Only status 0 and status 5 hide the progress dialog; any other status is ignored, so
            // the dialog stays up until one of these arrives or the user cancels it.
            switch (status) {
                case 0 :
                    APP.showToast(R.string.tip_net_error);
                    //网络获取失败.就不进行下载.
                    APP.hideProgressDialog();
                    break;
                case 5 :
                    APP.showToast(R.string.skin_list_over);
                    // addItems only posts its work to the UI thread, so the dialog is hidden
                    // before the list is rebuilt.
                    addItems(info);
                    APP.hideProgressDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the type-2 items cached in DownloadManager, and starts a network load when there are
     * none. With toSelectCurrent true, the scroll to the current skin is skipped.
     */
    private void updateList(boolean toSelectCurrent) {
        // A null or empty result starts a fetch and leaves the adapter showing whatever it already
        // held.
        List<DownloadItem> itemsOfSkin = DownloadManager.getInstance().getItemsByType(2);
        if(itemsOfSkin == null || itemsOfSkin.isEmpty()){
            loadSkins();
        }else {
            skinAdapter.setItems(itemsOfSkin);
            skinAdapter.notifyDataSetChanged();
        }
        if(!toSelectCurrent){
            //如果不是加载完毕皮肤列表后.
            int size = itemsOfSkin == null ? 0 : itemsOfSkin.size();
            for(int i = 0; i < size; i++){
                DownloadItem item = itemsOfSkin.get(i);
                if(item.name.equals(currentSkin)){
                    // Stops at the first name match; for example, the skin in use at item index 2
                    // with one header gives setSelection(3).
                    listView.setSelection(i + listView.getHeaderViewsCount());
                    return;
                }
            }
        }
    }

    /**
     * Items are merged into DownloadManager first. The list is then rebuilt from the manager, not
     * from this batch, so the adapter shows the manager's full stored set.
     */
    private void addItems(final ArrayList<DownloadItem> items){
        // The manager writes and the adapter refresh run on the main thread, whichever thread
        // delivered the list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //保存皮肤列表项
                int size = items == null ? 0 : items.size();
                for(int i = 0; i < size; i++){
                    DownloadItem item = items.get(i);
                    // A null batch adds nothing but still refreshes the list from the manager.
                    DownloadManager.getInstance().addOrUpdate(item);
                }
                //更新列表.
                updateList(true);
            }
        });
    }

    public void applySkin(String skinName) {
        // An empty name, or the name already saved, returns at once: no event, no config change,
        // no restart.
        if (TextUtils.isEmpty(skinName)) {
            return;
        }
        if (ConfigMgr.getInstance().getGeneralConfig().mReaderSkin.equals(skinName)) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pos", String.valueOf(getIntent().getIntExtra(KEY_SKIN_POS, 0)));
        map.put("val", skinName);
        BEvent.event("skin_select",map);

        TaskMgr.getInstance().addFeatureTask(17);
        // The skin is saved before HomeActivity starts, so the activity started with
        // apply_skin_flag reads the new value.
        ConfigMgr.getInstance().getGeneralConfig().setReaderSkin(skinName);
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        intent.putExtra("apply_skin_flag", true);
        // The whole task is cleared only when the layout is not the phone layout; on phone layouts
        // the existing back stack is kept.
        if (!APP.isPhoneLayout) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // This screen is finished so it does not stay in the back stack behind HomeActivity.
        finish();
        startActivity(intent);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }


    /**
     * Adapter over the list reference it is given by setItems; item ids are simply positions.
     */
    public class SkinAdapter extends BaseAdapter{

        public List<DownloadItem> items; //下载项列表.

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {

            SkinViewHolder holder;

            // A new row inflates the layout and stores its holder as the tag; a recycled row
            // reuses that holder and only rebinds the item.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.skin_list_item_layout, null);
                holder = new SkinViewHolder();
                holder.bindViews(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SkinViewHolder) convertView.getTag();
            }
            holder.bindItem((DownloadItem) getItem(pos));
            return convertView;
        }

        private void setItems(List<DownloadItem> items){
            this.items = items;
        }
    }


    //UIList下载UI
    public class SkinViewHolder {
        public TextView nameView; //皮肤名字
        public UIDownloadIconImageView iconView; // 皮肤图标.
        public UIDownloadStatuTextView statusView; // 操作按钮和显示...
        public TextView sizeView; //皮肤大小
        public DownloadItem item; //绑定项

        private void bindViews(View root) {
            nameView = root.findViewById(R.id.download_item_Name);
            iconView = root.findViewById(R.id.download_item_icon);
            statusView = root.findViewById(R.id.download_item_Status);
            sizeView = root.findViewById(R.id.download_item_Size);

            // The icon is one third of the display width tall; for example, a 1080 px wide display
            // gives 360 px.
            iconView.getLayoutParams().height = DeviceInfor.DisplayWidth() / 3;
        }

        private void bindItem(DownloadItem item) {
            this.item = item;

            // A null item clears the binding but leaves the row's views showing what they showed
            // before.
            if(item == null){
                return;
            }
            sizeView.setVisibility(View.VISIBLE);
            String sizeStr = getString(R.string.skin_list_skin_size) + this.item.showSize;
            // Progress comes from TaskInfo.ratioOf on the task's totalSize and resumeOffset.
            double progress = TaskInfo.ratioOf(this.item.task.totalSize, this.item.task.resumeOffset);
            updateViews(this.item.name,sizeStr,progress,this.item.task.status);

            String filePath = FileDownloadConfig.getDownloadCachePath(this.item.fileName);
            //默认的图片
            VolleyLoader.getInstance().get(getApplicationContext(), R.drawable.software_skin_default);
            // filePath is passed as the cache key that onResponse later checks the response
            // against.
            VolleyLoader.getInstance().get(item.iconUrl, filePath
                    , new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    //图片判断和缓存路径
                    String filePath = FileDownloadConfig.getDownloadCachePath(SkinViewHolder.this.item.fileName);
                    if (BitmapUtils.isBitmapInvalid(response.mBitmap) || !response.mCacheKey.equals(filePath)) {
                        return;
                    }
                    //显示图片
                    SkinViewHolder.this.iconView.setImageBitmap(response.mBitmap);
                    SkinViewHolder.this.iconView.postInvalidate();
                }
            });
        }

        /**
         * Resets the icon to the default drawable on every bind, so a recycled row does not keep
         * the previous skin's image while the new one loads, and installs clickListener on both
         * views again.
         */
        private void updateViews(String title,String size,double progress,int status){
            nameView.setText(title);
            sizeView.setText(size);
            // The row counts as selected when its title equals currentSkin, which makes the status
            // view draw its selected look.
            statusView.setStatus(status,progress,title.equals(currentSkin));
            iconView.setBackgroundResource(R.drawable.software_skin_default);
            iconView.setImageResource(R.drawable.software_skin_default);
            statusView.setOnClickListener(clickListener);
            iconView.setOnClickListener(clickListener);
        }

        /**
         * Needs a bound item; refreshTask checks for a non-null item before calling this.
         */
        private void refreshStatus() {
            double ratio = TaskInfo.ratioOf(item.task.totalSize, item.task.resumeOffset);
            statusView.setStatus(item.task.status,ratio,item.name.equals(currentSkin));
        }

        //处理执行按钮，下载，恢复下载.
        public View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	//如果是下载成功了。进行应用皮肤.
                if (item.task.status == 4) {
                	//检查皮肤文件是否存在。
                    if (FILE.isDirExist(FileDownloadConfig.getDownloadDirPath(item.name))) {
                        applySkin(item.name);
                        return;
                    }
                }
                DownloadManager.getInstance().cancelTask(item.task.filePath);
            }
        };
    }
    @Override
    public void refreshTask(DownloadItem info) {
        if (info == null || info.type != 2) {
            return;
        }

        int count = listView.getChildCount();

        for (int i = 0; i < count; i++) {
            View converView = listView.getChildAt(i);
            SkinViewHolder holder = (SkinViewHolder) converView.getTag();
            if (holder != null && holder.item != null && holder.item.task.filePath.equals(info.task.filePath)) {
                holder.refreshStatus();
                break;
            }
        }
    }
}
