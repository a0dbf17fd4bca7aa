/*
 * Shows the list of downloadable plugins passed in by the launching intent, and drives each
 * plugin's download, install, update and uninstall through DownloadManager and PluginInstaller.
 * onCreate must call initView before processPluginList, because processPluginList binds the
 * filtered list to adapter4, which initView creates. processPluginList then queues or starts
 * downloads for the paths in downloads. Each row's PluginViewHolder works out a display state from
 * the manager's record for mFilePath and from the plugin's install state. Its click handlers
 * start, pause, update or install that plugin. refreshTask and onResume redraw rows as records
 * change, and the version keys below persist the list version last acted on for three plugin ids.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.community.SlideRowInfo;
import community.BaseRewardPlacement;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginOffice;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import download.DownloadItem;
import download.DownloadManager;
import download.DownloadTask;

import app.download3.TaskInfo;
import app.launcher.ActivityLauncher;
import app.sync.SyncItem;
import app.update.SoftUpdateManager;
import app.util.BitmapUtils;
import app.util.PackageUtils;
import app.util3.LanguageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 显示插件下载列表界面
 */
public class ActivityPluginMain extends ActivityPluginBase {

    /**
     * SPHelperTemp keys holding the last plugin version recorded by saveVersion, one per plugin
     * id; getStatus reads them back under the same file names.
     */
    public static final String DICT_VERSION_KEY = "dict_plug_version";
    public static final String TTS_VERSION_KEY = "tts_plug_version";
    public static final String PDF_VERSION_KEY = "pdf_new_plug_version";

    /**
     * Created in initView; processPluginList, onResume and the row click handlers all dereference
     * it, so initView has to run first.
     */
    public PluginAdapter adapter4;

    /**
     * Reads the SlideRowInfo extra, drops the entries this screen does not list, and binds the
     * rest. Then, for each path in downloads, it finds the row whose download path equals it and
     * either registers an existing file, starts a download, or restarts a stale record.
     */
    private void processPluginList() {
        setTitle(APP.getString(R.string.home_found_plugin));
        Intent intent = getIntent();
        SlideRowInfo slideRowInfo = null;
        // The extra key is used exactly as spelled; its value must deserialize to a SlideRowInfo.
        if (intent != null && intent.hasExtra("SliedeRow")) {
            slideRowInfo = (SlideRowInfo) intent
                    .getSerializableExtra("SliedeRow");
        }
        // With no row info there is nothing to list, so the activity closes and the adapter is
        // never touched.
        if (slideRowInfo == null) {
            finish();
            return;

        }
        // The filtering removes entries from slideRowInfo.pluginInfos itself through the iterator,
        // which avoids a ConcurrentModificationException, and that same list object is what
        // setItems receives below.
        ArrayList<BaseRewardPlacement> infos = slideRowInfo.pluginInfos;
        if (infos != null && !infos.isEmpty()) {
            Iterator<BaseRewardPlacement> iterator = infos.iterator();
            while (iterator.hasNext()) {
                BaseRewardPlacement info = iterator.next();
                // PDF and office entries are always removed; TTS is removed only when the app
                // language lacks the "zh-" prefix, e.g. "en-US" drops plugin_tts while "zh-CN"
                // keeps it.
                if ("pluginwebdiff_pdf".equalsIgnoreCase(info.pluginId)
                        || "plugin_office".equalsIgnoreCase(info.pluginId)) {
                    iterator.remove();
                } else if (!LanguageManager.detectAppLanguage().startsWith("zh-")
                        && "plugin_tts".equalsIgnoreCase(info.pluginId)) {
                    iterator.remove();
                }
            }
        }
        adapter4.setItems(slideRowInfo.pluginInfos);
        adapter4.notifyDataSetChanged();

        // 插件默认下载
        int size = downloads == null ? 0 : downloads.length;
        // Each entry is compared with FileDownloadConfig.getDownloadFilePath(pluginId) of every
        // adapter row, so it has to be a full download path, not a plugin id.
        for (int i = 0; i < size; i++) {
            String filePath = downloads[i];
            // 找出插件
            BaseRewardPlacement pluginInfo = null;
            int count = adapter4.getCount();
            for (int j = 0; j < count; j++) {
                BaseRewardPlacement candidate = adapter4.items.get(j);
                if (FileDownloadConfig.getDownloadFilePath(candidate.pluginId).equals(filePath)) {
                    pluginInfo = candidate;
                    break;
                }
            }
            // A path with no matching row returns from the whole method, so paths after it in
            // downloads are not handled.
            if (pluginInfo == null)
                return;
            // 开始下载
            DownloadItem item = DownloadManager.getInstance().getItem(filePath);
            if (item == null) {
                String fileName = null;
                try {
                    // Takes the text after the last separator, e.g. "a/b/c" gives "c"; with no
                    // separator lastIndexOf is -1, so the whole path is kept.
                    fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
                    // If nothing is at the current path but a zip exists at the old-version
                    // location, renaming it lets the check below find the file instead of
                    // downloading again.
                    if (!FILE.isExist(filePath) && FILE.isExist(PluginUtil.getOldVersionZipPath(fileName))) {
                        FILE.rename(PluginUtil.getOldVersionZipPath(fileName), filePath); //更改zip名字
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

                // A file already on disk is registered with status 4 rather than downloaded.
                if (FILE.isExist(FileDownloadConfig.getDownloadFilePath(pluginInfo.pluginId))) {
                    DownloadItem newItem = buildPluginInfo(pluginInfo);
                    if (newItem != null) {
                        // Status 4 is set on the returned record and also passed to
                        // addOrUpdateWithState, so the object and the stored state agree.
                        newItem.task.status = 4;
                        DownloadManager.getInstance().addOrUpdateWithState(newItem, 4);
                    }
                } else {
                    //网络状态检查
                    int netStates = DeviceInfor.getNetType(APP.getAppContext());
                    // -1 from getNetType shows the network error toast and returns, ending the
                    // loop for remaining paths.
                    if (-1 == netStates) {
                        APP.showToast(APP.getString(R.string.tip_net_error));
                        return;
                    } else if (netStates != 3 && "plugin_tts".equalsIgnoreCase(pluginInfo.pluginId)) {
                        // pluginInfo is assigned more than once in the loop, so it is not
                        // effectively final and the anonymous listener cannot capture it; this
                        // final copy is captured instead.
                        final BaseRewardPlacement ttsPluginInfo = pluginInfo;
                        APP.showDialog_custom(getString(R.string.tanks_tip),
                                getString(R.string.tts_down_mobile_net_tip), R.array.alert_btn_d,
                                new ListenerDialogEvent() {

                                    @Override
                                    public void onEvent(int whichDialog, Object which, Object category,
                                                        int eventType) {
                                        // whichDialog 2 returns before which is cast, so that
                                        // event never starts a download.
                                        if (whichDialog == 2) {
                                            return;
                                        }
                                        // which is cast to Boolean; only true rebuilds the record
                                        // and starts the task under the same filePath.
                                        if ((Boolean) which) {
                                            buildPluginInfo(ttsPluginInfo);
                                            DownloadManager.getInstance().startTask(filePath);
                                        }
                                    }
                                }, false, null);
                        return;
                    } else {
                        // The record is queued by buildPluginInfo first, then startTask is called
                        // with the path it was queued under.
                        buildPluginInfo(pluginInfo);
                        DownloadManager.getInstance().startTask(filePath);
                        if ("plugin_tts".equalsIgnoreCase(pluginInfo.pluginId)) {
                            APP.showToast(R.string.tts_download_wait_tip);
                        }
                    }
                }
            } else {
                // A record already exists; the plugin object built from its file name decides
                // whether an update is pending.
                AbsPlugin plug = PluginFactory.createPlugin(item.fileName);

                // Restarts when status is 0, or when status is 4 and the plugin reports an update
                // against PluginUtil's newest version. removeTask(filePath, true) drops the old
                // record before buildPluginInfo queues a fresh one.
                if (item.task.status == 0
                        || (item.task.status == 4 && plug != null
                        && plug.hasUpdate(PluginUtil.getPluginNewestVersion(item.fileName)))) {
                    DownloadManager.getInstance().removeTask(filePath, true);
                    DownloadItem item2 = buildPluginInfo(pluginInfo);
                    // startTask runs only if the rebuild queued a record; a version that does not
                    // parse yields null and nothing starts.
                    if (item2 != null)
                        DownloadManager.getInstance().startTask(filePath);
                }
            }
        }
    }

    /**
     * Adds three list headers above the plugin rows: a 10dp spacer, the font entry, and another
     * 10dp spacer. It then creates and attaches adapter4.
     */
    private void initView() {
        Context context = getApplicationContext();
        // 10 dip converted to pixels, used as the height of both spacer headers.
        int padding = Util.dipToPixel2(context, 10);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        View head = View.inflate(context, R.layout.plugin_center_head, null);
        // The font header is not a plugin row; a click on it opens the font list through
        // ActivityLauncher.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openAllFont(ActivityPluginMain.this, null, 0);
            }
        });
        TextView nameText = (TextView) head.findViewById(R.id.plugin_tv);
        nameText.setText(R.string.title_font);
        ImageView imageView = (ImageView) head.findViewById(R.id.plugin_iv);
        imageView.setImageResource(R.drawable.plugin_font_icon);
        Util.setContentDesc(head,"font_button");

        View emptyHead = new View(getApplicationContext());
        // ListView lays out header children with AbsListView.LayoutParams, so the spacers use that
        // type for full width and a fixed height.
        emptyHead.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, padding));
        View emptyBottom = new View(getApplicationContext());
        emptyBottom.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, padding));
        listView.addHeaderView(emptyHead);
        listView.addHeaderView(head);
        listView.addHeaderView(emptyBottom);
        // Headers are added before setAdapter, the order ListView requires for addHeaderView on
        // older Android versions.
        adapter4 = new PluginAdapter();
        listView.setAdapter(adapter4);
    }

    /**
     * Adapter over the plugin list it is given; it keeps the caller's list reference rather than a
     * copy, and recycles row views through PluginViewHolder tags.
     */
    public class PluginAdapter extends BaseAdapter {

        public ArrayList<BaseRewardPlacement> items;

        /**
         * Only stores the reference; the caller has to call notifyDataSetChanged for rows to
         * change.
         */
        private void setItems(ArrayList<BaseRewardPlacement> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows only its headers.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null when there is no list; positions are not range-checked.
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply adapter positions.
            return position;
        }

        /**
         * Inflates and tags a holder only for new views; a recycled view reuses its holder, and
         * bindItem refreshes it for the current position every time.
         */
        @Override
        public View getView(int position, View contentView, ViewGroup viewgroup) {
            PluginViewHolder holder = null;
            if (contentView == null) {
                contentView = View.inflate(getApplicationContext(),
                        R.layout.download_list_status_item_layout1, null);
                holder = new PluginViewHolder();
                holder.initItemViews(contentView);
                contentView.setTag(holder);
            } else {
                holder = (PluginViewHolder) contentView.getTag();
            }
            BaseRewardPlacement info = (BaseRewardPlacement) getItem(position);
            holder.bindItem(info);
            return contentView;
        }
    }

    /**
     * One per row view: holds the bound plugin info and its download path, draws the row's icon,
     * name and status, and handles that row's clicks and long clicks.
     */
    public class PluginViewHolder {
        public BaseRewardPlacement info;
        public ImageView icon;
        public TextView name;
        public UIDownloadStatuTextView status;
        /**
         * Download path derived from info.pluginId in bindItem; every DownloadManager lookup for
         * this row uses it.
         */
        public String mFilePath;

        /**
         * Called by updateStatus only for task statuses 4 and 5. It returns 0 when the item is
         * missing, not downloaded, or has no plugin object; 5 while installing; 7 when an update
         * is pending; and 6 when installed. It returns 4 for a type-4 plugin whose file is present
         * but not installed, and 5 after it starts installing any other type.
         */
        private int getStatus(DownloadItem item) {
            int ret = 0;

            // currentVer stays -1 when the list version is empty or does not parse; the parse
            // error is swallowed.
            double currentVer = -1;
            try {
                if (!TextUtils.isEmpty(info.version)) {
                    currentVer = Double.parseDouble(info.version);
                }
            } catch (NumberFormatException e) {
            }
            if (item == null || !item.isDownloaded())
                return ret;

            AbsPlugin plug = PluginFactory.createPlugin(item.fileName);
            if (plug == null) {
                return ret;
            }
            // hasUpdate is given the list's version for this plugin, so an entry newer than the
            // installed plugin takes this branch.
            if (plug.hasUpdate(currentVer)) {
                // 安装新插件，设置为下载"下载完成"状态
                setCompleteState(item);
                if (PluginInstaller.getInstance().isInstalling(plug)) {
                    ret = 5;
                } else {
                    String fileName = item.fileName;
                    float version = 0f;
                    // Values come from saveVersion under the same keys; file names without a key
                    // leave version at 0f.
                    if (fileName.equalsIgnoreCase("pluginwebdiff_pdf")) {
                        version = SPHelperTemp.getInstance().getFloat(PDF_VERSION_KEY, 0f);
                    } else if (fileName.equalsIgnoreCase("plugin_dict")) {
                        version = SPHelperTemp.getInstance().getFloat(DICT_VERSION_KEY, 0f);
                    } else if (fileName.equalsIgnoreCase("plugin_tts")) {
                        version = SPHelperTemp.getInstance().getFloat(TTS_VERSION_KEY, 0f);
                    }
                    ret = 7;
                    SyncItem syncItem = new SyncItem();
                    if (version < (float) currentVer) {
                        syncItem.status = 0;
                    } else {
                        syncItem.status = -1;
                    }

                }
            } else {
                // An installed plugin is forced to stored status 4 and shown as 6.
                if (plug.isInstall(0.0d, false)) {
                    setCompleteState(item);
                    ret = 6;
                } else {
                    // 找不到文件自动清除下载记录，重新开始下载
                    if (FILE.isExist(FileDownloadConfig.getDownloadFilePath(item.fileName))) {
                        // 需要安装，插件安装会解压
                        if (plug.getType() == 4)
                            ret = 4;
                        else {
                            PluginInstaller.getInstance().install(plug, item);
                            ret = 5;
                        }
                    } else {
                        // The file is gone: the task is reset and the row redrawn from the reset
                        // record, and this call still returns 0 to its caller.
                        item.task.reset();
                        updateStatus(item);
                    }
                }
            }
            return ret;
        }


        /**
         * Derives and draws the row state. Without a record, an installed plugin or a file already
         * on disk gets a record with status 4. With a record, progress comes from its sizes,
         * statuses 4 and 5 are resolved by getStatus, and an installed type-4 plugin shows 6. With
         * no record at all the row shows state 0 and ratio 0.
         */
        private void updateStatus(DownloadItem downloadItem) {
            double ratio = 0;
            int state = 0;
            if (downloadItem == null) {
                // Moves an old-version zip to mFilePath first so the existence check below counts
                // it.
                if (!FILE.isExist(mFilePath) && FILE.isExist(PluginUtil.getOldVersionZipPath(info.pluginId))) {
                    FILE.rename(PluginUtil.getOldVersionZipPath(info.pluginId), mFilePath);
                }
                AbsPlugin plug = PluginFactory.createPlugin(info.pluginId);
                if ((plug != null && plug.isInstall(0.0d, false)) || FILE.isExist(mFilePath)) {
                    downloadItem = buildPluginInfo(info);
                    if (downloadItem != null) {
                        downloadItem.task.status = 4;
                        DownloadManager.getInstance().addOrUpdateWithState(downloadItem, 4);
                    }
                }
            }
            if (downloadItem != null) {
                // Progress comes from TaskInfo.ratioOf using the total size and the resume offset.
                ratio = TaskInfo.ratioOf(downloadItem.task.totalSize, downloadItem.task.resumeOffset);
                state = downloadItem.task.status;
                // Other statuses, such as 1, are drawn as stored; only 4 and 5 need the install
                // check in getStatus.
                if (state == 4 || state == 5) {
                    state = getStatus(downloadItem);
                }

                // 无需安装的native插件直接到完成状态
                AbsPlugin plugin = PluginFactory.createPlugin(info.pluginId);
                // Runs after getStatus, so it overrides any state getStatus returned for an
                // installed type-4 plugin.
                if (plugin != null && plugin.getType() == 4 && plugin.isInstall(0, false))
                    state = 6;
            }
            status.setStatus(state, ratio, false);
        }

        /**
         * A null info keeps the previously bound info and path. A fallback icon is set as the
         * background, then the remote icon is loaded into the plugin's cache path. The row state
         * is refreshed from the manager last.
         */
        private void bindItem(BaseRewardPlacement info) {
            if (info != null) {
                this.info = info;
                mFilePath = FileDownloadConfig.getDownloadFilePath(info.pluginId);
            }
            int drawId = 0;

            if (this.info.pluginId.equalsIgnoreCase("pluginwebdiff_pdf")) {
                drawId = R.drawable.module_pdf;
            } else if (this.info.pluginId.equalsIgnoreCase("plugin_tts")) {
                drawId = R.drawable.module_tts;
            } else if (this.info.pluginId.equalsIgnoreCase("plugin_dict")) {
                drawId = R.drawable.module_dict;
            } else if (this.info.pluginId.equalsIgnoreCase("plugin_office")) {
                drawId = R.drawable.module_office;
            } else {
                drawId = R.drawable.module_lack;
            }
            // Clearing the bitmap stops a recycled view from showing the previous plugin's icon
            // over the new background.
            icon.setImageBitmap(null);
            icon.setBackgroundResource(drawId);
            name.setText(this.info.title);

            VolleyLoader.getInstance().get(this.info.url,
                    FileDownloadConfig.getDownloadCachePath(this.info.pluginId), new ImageListener() {

                        @Override
                        public void onErrorResponse(ErrorVolley error) {
                        }

                        @Override
                        public void onResponse(ImageContainer response,
                                               boolean isImmediate) {
                            // An invalid bitmap is ignored, leaving the fallback drawable visible.
                            if (BitmapUtils
                                    .isBitmapInvalid(response.mBitmap)) {
                                return;
                            }
                            String url = FileDownloadConfig
                                    .getDownloadCachePath(PluginViewHolder.this.info.pluginId);
                            // The holder can be rebound to another plugin before the load
                            // finishes, so the response is used only if its cache key still
                            // matches the currently bound plugin's cache path.
                            if (response.mCacheKey.equals(url)) {
                                // Height is divided by 81 as an int before the float step, e.g. a
                                // height of 162 gives 2, then 4, then about 1.333; that factor
                                // scales the bitmap density set below.
                                float scale = response.mBitmap.getHeight() / 81 * 2 / 3.0f;
                                response.mBitmap.setDensity((int) (density * 160.0f * scale));

                                icon.setImageBitmap(
                                        response.mBitmap);
                                // postInvalidate asks for a redraw and can be called off the UI
                                // thread.
                                icon.postInvalidate();
                            }

                        }
                    });
            updateStatus(DownloadManager.getInstance().getItem(mFilePath));
        }

        /**
         * Called by refreshTask to redraw this row from the manager's current record.
         */
        private void refreshStatus() {
            DownloadItem download = DownloadManager.getInstance().getItem(mFilePath);
            updateStatus(download);
        }

        /**
         * Writes to the manager only when the status is not already 4, avoiding a redundant
         * addOrUpdate.
         */
        private void setCompleteState(DownloadItem item) {
            if (item != null && item.task.status != 4) {
                item.task.status = 4;
                DownloadManager.getInstance().addOrUpdate(item);
            }
        }

        /**
         * The office id opens a promotion page for the office package instead of downloading.
         * Other plugins are queued, their folder is ensured and the task started by its path. A
         * failed build or a missing folder both show the create-folder toast.
         */
        private void downloadPlugin() {
            if (info.pluginId.equals("plugin_office")) {
                PackageUtils.openPromotion(PluginOffice.officePackageName);
            } else {
                DownloadItem bookInfo = buildPluginInfo(info);
                if (bookInfo != null && ensurePluginDir(bookInfo.fileName)) {
                    DownloadManager.getInstance().startTask(bookInfo.getFilePath());
                    BEvent.event("down_plugin", info.title);
                    if ("plugin_tts".equalsIgnoreCase(bookInfo.fileName)) {
                        BEvent.gaEvent("ActivityPluginMain", "button_press", "TTS_click_download", null);
                        APP.showToast(R.string.tts_download_wait_tip);
                    }
                } else {
                    APP.showToast(R.string.create_folder_fail);
                }
            }

        }

        /**
         * The status view and the whole row share one click listener, so a tap on either runs the
         * same logic; only the row gets the long-click listener.
         */
        private void initItemViews(View view) {
            icon = (ImageView) view
                    .findViewById(R.id.download_item_Icon);
            name = (TextView) view
                    .findViewById(R.id.download_item_Name);
            status = (UIDownloadStatuTextView) view
                    .findViewById(R.id.download_item_Status);
            status.initLargeIcons();
            status.setOnClickListener(clickListener);
            view.setOnClickListener(clickListener);
            view.setOnLongClickListener(longClickListener);
        }

        /**
         * First checks the client version against the plugin's minVersion, then acts on the row's
         * record. Status 5 ignores the tap. Status 0 and other non-4 statuses go through network
         * and folder checks before cancelTask. Status 4 updates or installs. With no record, a new
         * download starts.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // VERSION_ID is compared with the plugin's minVersion. A missing minVersion counts
                // as 0.
                int superNumber = Integer.parseInt(Device.VERSION_ID);
                try {
                    // For example, a VERSION_ID of 700 and a minVersion of 710 shows the upgrade
                    // toast, starts an update check, stores the list version and stops here.
                    int minVersion = !TextUtils.isEmpty(info.minVersion) ? Integer.parseInt(info.minVersion) : 0;
                    // 客户端版本低于插件要求时提示升级
                    if (superNumber < minVersion) {
                        APP.showToast(R.string.plugin_update_software);
                        SoftUpdateManager.checkForUpdate();
                        saveVersion(info.pluginId, Double.parseDouble(info.version));
                        return;
                    }
                } catch (Exception e) {
                }
                DownloadItem item = DownloadManager.getInstance().getItem(mFilePath);
                if (item != null) {
                    // A tap during status 5 does nothing.
                    if (item.task.status == 5)
                        return;
                    if (item.task.status == 0) {
                        if (info.pluginId.equals("plugin_office")) {
                            PackageUtils.openPromotion(PluginOffice.officePackageName);
                            return;
                        }
                        if (-1 == DeviceInfor.getNetType(APP.getAppContext())) {
                            APP.showToast(APP.getString(R.string.tip_net_error));
                            return;
                        }
                        // cancelTask on the row's path runs only once the plugin folder exists.
                        if (ensurePluginDir(item.fileName)) {
                            DownloadManager.getInstance().cancelTask(mFilePath);
                            BEvent.event("down_plugin", item.name);
                        } else {
                            APP.showToast(R.string.create_folder_fail);
                        }
                    } else if (item.task.status != 4) {
                        int statues = DeviceInfor.getNetType(APP.getAppContext());

                        if (-1 == statues) {
                            APP.showToast(APP.getString(R.string.tip_net_error));
                            return;
                        }
                        // The analytics event name depends on whether the status is 1 before
                        // cancelTask is called.
                        if (item.task.status == 1) {
                            BEvent.event("suspend_down_plugin", item.name);
                        } else {
                            BEvent.event("continue_down_plugin", item.name);
                        }
                        if (!ensurePluginDir(item.fileName)) {
                            APP.showToast(R.string.create_folder_fail);
                            return;
                        }
                        DownloadManager.getInstance().cancelTask(mFilePath);

                        if (item.task.status == 1
                                && "plugin_tts".equalsIgnoreCase(item.fileName)) {
                            BEvent.gaEvent("ActivityPluginMain", "button_press", "TTS_click_stop", null);
                        }

                    } else {
                        // Status 4: an installed plugin with an update has its record removed and
                        // re-queued, and the list version is saved. A type-4 plugin that is not
                        // installed is installed from its record. A missing plugin object shows
                        // the install-failed toast.
                        AbsPlugin plug = PluginFactory.createPlugin(item.fileName);
                        if (plug != null) {
                            if (plug.isInstall(0.0d, false)) {
                                double currentVer = -1;
                                try {
                                    // -1 is used when the list version is empty.
                                    currentVer = TextUtils.isEmpty(info.version) ? -1
                                            : Double.parseDouble(info.version);
                                } catch (NumberFormatException e) {
                                }

                                if (plug.hasUpdate(currentVer)) {
                                    DownloadManager.getInstance().removeTask(mFilePath,
                                            true);
                                    DownloadItem item2 = buildPluginInfo(info);
                                    if (item2 != null) {
                                        DownloadManager.getInstance().startTask(item2.getFilePath());
                                        // Saving currentVer under the plugin's key gives getStatus
                                        // the version last acted on for this plugin.
                                        saveVersion(item2.fileName, currentVer);
                                    }

                                    // Every row is redrawn so this row shows its restarted
                                    // download.
                                    adapter4.notifyDataSetChanged();
                                }
                            } else if (plug.getType() == 4) {
                                PluginInstaller.getInstance().install(plug, item);
                            }
                        } else {
                            APP.showToast(APP.getString(R.string.install_fail_and_update));
                        }
                    }
                } else {
                    // No record yet: after the network check, TTS on any network type other than 3
                    // asks for confirmation, and everything else downloads straight away.
                    int netStates = DeviceInfor.getNetType(APP.getAppContext());
                    if (-1 == netStates) {
                        APP.showToast(APP.getString(R.string.tip_net_error));
                        return;
                    } else if (netStates != 3 && info != null && "plugin_tts".equalsIgnoreCase(info.pluginId)) {
                        APP.showDialog_custom(getString(R.string.tanks_tip),
                                getString(R.string.tts_down_mobile_net_tip), R.array.alert_btn_d, new ListenerDialogEvent() {

                                    @Override
                                    public void onEvent(int whichDialog, Object which, Object category,
                                                        int eventType) {
                                        if (whichDialog == 2) {
                                            return;
                                        }
                                        if ((Boolean) which) {
                                            downloadPlugin();
                                        }
                                    }
                                }, false, null);
                    } else {
                        downloadPlugin();
                    }

                }
            }
        };

        /**
         * Always returns true, so a long press never also fires the click. A type-4 plugin that is
         * not installed, with status 4 or 0, gets no menu. An installed one has its in-memory
         * status set to 4 before the task menu opens. No menu is shown during status 5.
         */
        public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                DownloadItem bookInfo = DownloadManager.getInstance().getItem(mFilePath);
                if (bookInfo != null) {
                    AbsPlugin plug = PluginFactory.createPlugin(info.pluginId);
                    if (plug.getType() == 4) {
                        if (!plug.isInstall(0.0d, false)
                                && (bookInfo.task.status == 4 || bookInfo.task.status == 0)) {
                            return true;
                        }
                        if (plug.isInstall(0.0d, false))
                            bookInfo.task.status = 4;
                    }
                    if (bookInfo.task.status != 5) {
                        showTaskMenu(v, bookInfo);
                        BEvent.event("press_plugin", bookInfo.name);
                    }

                }
                return true;
            }
        };

        /**
         * Stores the version as a float under the key for pdf, dict or tts; any other name stores
         * nothing. For example, 2.5 is stored as 2.5f.
         */
        private void saveVersion(String fileName, double newVersion) {
            if ("pluginwebdiff_pdf".equalsIgnoreCase(fileName)) {
                SPHelperTemp.getInstance().seFloat(PDF_VERSION_KEY, (float) newVersion);
            } else if ("plugin_dict".equalsIgnoreCase(fileName)) {
                SPHelperTemp.getInstance().seFloat(DICT_VERSION_KEY, (float) newVersion);
            } else if ("plugin_tts".equalsIgnoreCase(fileName)) {
                SPHelperTemp.getInstance().seFloat(TTS_VERSION_KEY, (float) newVersion);
            }
        }

        /**
         * 确保插件文件夹存在，不存在时创建
         */
        private boolean ensurePluginDir(String pluginName) {
            // An empty or null name returns false without creating anything.
            if (TextUtils.isEmpty(pluginName))
                return false;
            String pluginDir = PluginUtil.getPlugDir(pluginName);
            // The createDir result is not used; the existence check after it decides the return
            // value, so a failed creation yields false.
            FILE.createDir(pluginDir);
            if (FILE.isDirExist(pluginDir))
                return true;
            else
                return false;
        }

    }

    /**
     * Only type-17 records with status 4 are uninstalled; other items are ignored here.
     */
    @Override
    public void onDeleteClicked(View v, DownloadItem item) {
        if (item.type == 17 && item.task.status == 4) {
            AbsPlugin plug = PluginFactory.createPlugin(item.fileName);
            PluginInstaller.getInstance().unInstall(plug, item);
            BEvent.event("unload_plugin", item.name);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must come before processPluginList, because the latter uses adapter4.
        super.onCreate(savedInstanceState);
        initView();
        processPluginList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows on return so their states reflect downloads or installs that changed while
        // the screen was hidden.
        adapter4.notifyDataSetChanged();
        BEvent.gaSendScreen("ActivityPluginMain");
    }

    /**
     * Builds a type-17 record for the plugin and adds or updates it in DownloadManager. It
     * returns the manager's stored item, not the new object, so callers work on the queued record.
     * Returns null if info.version does not parse or nothing was queued.
     */
    private DownloadItem buildPluginInfo(BaseRewardPlacement item) {
        try {
            // parseDouble throws on a null or non-numeric version; the catch below then turns that
            // into a null result.
            double version = Double.parseDouble(item.version);
            DownloadItem bookInfo = new DownloadItem(17,
                    FileDownloadConfig
                            .getDownloadFilePath(item.pluginId),
                    0, item.fileName,
                    item.url, item.pluginId, "",
                    item.minVersion, item.size, "", version,
                    item.title, true, null);
            bookInfo.crc = item.size;
            // 先插入下载队列
            DownloadTask t = DownloadManager.getInstance().addOrUpdate(bookInfo);
            if (t != null) {
                bookInfo = t.info2;
                return bookInfo;
            }
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    public void refreshTask(DownloadItem task) {
        // A null task redraws every visible row; a type-17 task redraws only the first visible row
        // whose path equals its file path, then stops. Only on-screen children are visited, and
        // views without a holder tag, such as the spacers, are skipped.
        if (task == null || task.type == 17) {
            int count = listView.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = listView.getChildAt(i);
                Object info = v.getTag();
                if (info != null) {
                    PluginViewHolder h = (PluginViewHolder) info;
                    if (h.info != null) {
                        String fileName = h.mFilePath;
                        if (task == null || fileName.equals(task.task.filePath)) {
                            h.refreshStatus();
                            if (task != null)
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCancelClicked(View v, DownloadItem item) {
        if (item == null)
            return;
        // Only statuses 0 through 3 are handled; other statuses leave the record untouched.
        if (item.task.status == 0 || item.task.status == 1
                || item.task.status == 2 || item.task.status == 3) {
            AbsPlugin plug = PluginFactory.createPlugin(item.fileName);
            // An installed plugin with a pending update loses only the update task: the record is
            // deleted and added back with status 4, so the row returns to the installed state. A
            // plugin that is not installed has its record removed entirely.
            if (plug.isInstall(0.0d, false)) {
                double newest = PluginUtil.getPluginNewestVersion(item.fileName);
                if (plug.hasUpdate(newest)) {
                    DownloadManager.getInstance().deleteTask(item.getFilePath());
                    item.task.status = 4;
                    DownloadManager.getInstance().addOrUpdate(item);
                }

            } else {
                DownloadManager.getInstance().removeTask(item.getFilePath(), true);
            }
            BEvent.event("down_plugin_undo", item.name);
            // The event is logged and all rows redrawn only when one of statuses 0 through 3 was
            // handled.
            adapter4.notifyDataSetChanged();
        }
    }
}
