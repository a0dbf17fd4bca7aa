/*
 * Shows a paged font manager with one list per font language: two pages when the app language
 * starts with "zh", "ru" or "ko", one page otherwise. Creating a page shows a cancellable
 * processing dialog and starts an ItemListLoader. The loader's FontListCallback then calls
 * getItems, which merges online download items with local font files, and applyItems gives the
 * result to that page's FontListAdapter on the UI thread. initPlugin must run updateTabCount
 * before the FontTabAdapter and the tabs are built, because language and tabCount are first set
 * there. refreshTask walks the visible rows of every page to redraw download progress.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.FontManager;
import app.font.FontListAdapter;
import app.plugin.PluginUpdater;
import app.util.StringUtils;
import app.util3.LanguageManager;
import com.torbedor.iReader.JNI.core;
import app.util3.TabLayoutUtils;

import download.DownloadItem;
import download.DownloadManager;
import download.ItemListLoader;

public class ActivityAllFont extends ActivityPluginBase implements FontTabAdapter.TabDataSource, FontListAdapter.AdapterHost {

    public FontTabAdapter adapter2;
    public TabLayout tabLayout;
    public int tabPadding;
    /**
     * Static, so every instance shares it; onCreate replaces it with the localized string, and
     * getItems uses it as the system entry's name on every type except 0.
     */
    public static String systemFontName = "System Font";
    /**
     * Name of the local entry that getItems never lists as a font file; it is also the system
     * entry's name on type 0.
     */
    public static final String systemFontKey = "系统默认";
    public static final String DEFAULT_FONT_EN_NAME = com.torbedor.iReader.read.Config.Config_Read.DEFAULE_FONT_NAME_EN;
    /**
     * Default only; updateTabCount overwrites it before the tab adapter is created.
     */
    public int tabCount = 2;
    /**
     * Null until updateTabCount runs; getFontType and setupTabs call startsWith on it, so both
     * must run after it.
     */
    public String language;

    public ViewStub wifiTipStub;

    public void initTabPadding() {
        tabPadding = Util.dipToPixel(getApplicationContext(), 10);
    }

    public int getTabPadding() {
        return tabPadding;
    }

    // Maps a tab position to the font language type for the current app language.
    @Override
    public int getFontType(int position) {
        // Example: for "ru-RU", position 0 gives 3 and position 1 gives 1. The "th-", "vi-" and
        // "es-" codes return the same type for every position because those languages get a single
        // tab.
        if (language.startsWith("zh-")) {
            return position == 0 ? 0 : 1;
        } else if (language.startsWith("ru-")) {
            return position == 0 ? 3 : 1;
        } else if (language.startsWith("ko-")) {
            return position == 0 ? 4 : 1;
        } else if (language.startsWith("th-")) {
            return 5;
        } else if (language.startsWith("vi-")) {
            return 6;
        } else if (language.startsWith("es-")) {
            return 7;
        }
        return 1;
    }

    @Override
    public FontListAdapter getAdapterFor(int type) {
        return new FontListAdapter(this, type);
    }

    /**
     * True as soon as one ready item of the type has task status 1; a null list counts as empty.
     */
    private boolean hasFontsOfType(int type) {
        ArrayList<DownloadItem> items = DownloadManager.getInstance().getReadyByType(type);
        int size = items == null ? 0 : items.size();
        for (int i = 0; i < size; i++) {
            DownloadItem item = items.get(i);
            if (item.task.status == 1) {
                return true;
            }
        }
        return false;
    }

    private void updateTabCount() {
        language = LanguageManager.detectAppLanguage();
        // Only these three prefixes get a native-language tab plus an English tab.
        if (language.startsWith("zh") || language.startsWith("ru") || language.startsWith("ko")) {
            tabCount = 2;
        } else {
            tabCount = 1;
        }
    }

    /**
     * Title order must match getFontType: native-language tab first, English tab second.
     */
    private void setupTabs() {
        List<String> titles = new ArrayList<>(tabCount);
        if (language.startsWith("zh")) {
            titles.add(APP.getString(R.string.font_cn));
            titles.add(APP.getString(R.string.font_en));
        } else if (language.startsWith("ru")) {
            titles.add(APP.getString(R.string.font_ru));
            titles.add(APP.getString(R.string.font_en));
        } else if (language.startsWith("ko")) {
            titles.add(APP.getString(R.string.font_ko));
            titles.add(APP.getString(R.string.font_en));
        } else {
            titles.add(APP.getString(R.string.font_en));
        }

        TabLayoutUtils.setTabTitlesWithSize(
                tabLayout,
                titles,
                Util.dipToPixel(APP.getAppContext(), 14),
                Util.sp2px(APP.getAppContext(), 16.0F)
        );

        TabLayoutUtils.selectTab(tabLayout, 0);

        // -1 means no per-tab background. Otherwise each tab view is reached through the
        // TabLayout's first child, which holds the tab views, and gets the drawable.
        int tabBg = getTabBackgroundResource();
        if (tabBg != -1) {
            for (int i = 0; i < titles.size(); i++) {
                ((ViewGroup) tabLayout.getChildAt(0))
                        .getChildAt(i)
                        .setBackgroundResource(tabBg);
            }
        }
    }

    @Override
    public void initPlugin() {
        // Padding is set before the layout is inflated so that it is ready when the views are
        // built.
        initTabPadding();
        setContentView(R.layout.font_manager);
        initTitleBar();
        setTitle(getString(R.string.title_font));
        // Must follow setContentView, since it looks up the tip's ViewStub in the inflated layout.
        showWifiAutoDownloadTip();
        // Must come before the FontTabAdapter, which is sized by tabCount, and before setupTabs,
        // which reads language.
        updateTabCount();
        ZYViewPager viewPager = (ZYViewPager) findViewById(R.id.fm_view_pager);
        adapter2 = new FontTabAdapter(tabCount, this);
        viewPager.setAdapter(adapter2);
        tabLayout = (TabLayout) findViewById(R.id.public_tablayout);
        TabLayoutUtils.bindViewPager(tabLayout, viewPager);
        setupTabs();
    }

    // Indexes local font paths by font name and by file name without extension.
    public static class FontFileIndex {
        public Map<String, String> fontPaths;
        /**
         * Maps a file name without its last extension to the fontPaths key. Example: key "Foo"
         * with path "/x/foo.ttf" gives "foo" -> "Foo". Paths with no file name or no dot are left
         * out, and when two files share a base name, the one iterated later wins.
         */
        public HashMap<String, String> baseNameToKey;

        public FontFileIndex(Map<String, String> fontPaths) {
            // The map is stored as given, so removePath and removeByBaseName change the caller's
            // map. baseNameToKey is not updated by those removals.
            this.fontPaths = fontPaths;
            baseNameToKey = new HashMap<>();

            if (this.fontPaths != null) {
                for (String k : this.fontPaths.keySet()) {
                    String path = this.fontPaths.get(k);
                    String fileName = FILE.getName(path);

                    if (TextUtils.isEmpty(fileName)) {
                        continue;
                    }

                    int cut = fileName.lastIndexOf(".");
                    if (cut < 0) {
                        continue;
                    }

                    String baseName = fileName.substring(0, cut);
                    baseNameToKey.put(baseName, k);
                }
            }
        }

        private boolean containsPath(String fontName) {
            return fontPaths.containsKey(fontName);
        }

        private boolean hasBaseName(String fontName) {
            return baseNameToKey.containsKey(fontName);
        }

        private String getKeyForBaseName(String fontName) {
            return baseNameToKey.get(fontName);
        }

        private String getPathForBaseName(String fontName) {
            return fontPaths.get(baseNameToKey.get(fontName));
        }

        public String getPath(String fontName) {
            return fontPaths.get(fontName);
        }

        public String getFileName(String fontName) {
            return FILE.getName(fontPaths.get(fontName));
        }

        public void removePath(String fontName) {
            fontPaths.remove(fontName);
        }

        public void removeByBaseName(String fileName) {
            String key = baseNameToKey.get(fileName);
            fontPaths.remove(key);
        }

        /**
         * A null or empty map both count as empty.
         */
        public boolean isEmpty2() {
            return fontPaths == null || fontPaths.isEmpty();
        }
    }

    @Override
    public List<DownloadItem> getItems(int language) {
        int languageType = FontManager.fromLanguageIndex(language);

        List<DownloadItem> onlineItems = DownloadManager.getInstance().getItemsByType(languageType);

        HashMap<String, String> fontMap =
                FontManager.getInstance().getFontMap(language);
        Map<String, String> localFontFileList = fontMap;

        // On type 0 only, local entries whose key starts with a fixed prefix are deleted from disk
        // and dropped, except the one set as the reading font in mFontFamily.
        if (language == 0 && localFontFileList != null) {
            String userFontName = ConfigMgr.getInstance()
                    .getReadConfig().mFontFamily;

            List<String> invalidKeys = new ArrayList<>();

            for (String key : localFontFileList.keySet()) {
                if (key.startsWith("\u7fbf\u521b") && !key.equals(userFontName)) {
                    FILE.delete(localFontFileList.get(key));
                    invalidKeys.add(key);
                }
            }

            // Keys are removed in a second pass because removing during the keySet loop would
            // throw ConcurrentModificationException.
            for (String key : invalidKeys) {
                localFontFileList.remove(key);
            }
        }

        FontFileIndex localFontIndex = new FontFileIndex(localFontFileList);

        List<DownloadItem> onlineFonts = new ArrayList<>();
        List<DownloadItem> localUniqueFonts = new ArrayList<>();

        int onlineCount = onlineItems == null ? 0 : onlineItems.size();

        if (onlineCount > 0) {
            for (DownloadItem onlineItem : onlineItems) {

                // Online items with the same fixed prefix are never listed.
                if (onlineItem.name.startsWith("\u7fbf\u521b")) {
                    continue;
                }

                // An online item matches a local file either by display name or by its fileName
                // equal to a local base name.
                if (!localFontIndex.isEmpty2() &&
                        (localFontIndex.containsPath(onlineItem.name) ||
                                localFontIndex.hasBaseName(onlineItem.fileName))) {

                    // Without a URL, the online item is replaced by a local-only entry. Its path
                    // and size come from the file found by base name, or by display name when no
                    // base name matches.
                    if (TextUtils.isEmpty(onlineItem.url)) {
                        String onlyResumeItemTaskKey = localFontIndex.hasBaseName(onlineItem.fileName)
                                ? localFontIndex.getPathForBaseName(onlineItem.fileName)
                                : localFontIndex.getPath(onlineItem.name);

                        String fileSize =
                                FILE.getFileSize(onlyResumeItemTaskKey);

                        DownloadItem onlyResumeItem = new DownloadItem(
                                4096,
                                onlyResumeItemTaskKey,
                                "",
                                onlineItem.iconUrl,
                                "",
                                fileSize,
                                0.0,
                                onlineItem.name,
                                false
                        );

                        onlyResumeItem.task.status = 4;
                        localUniqueFonts.add(onlyResumeItem);
                    } else {
                        onlineFonts.add(onlineItem);
                    }

                    // Every matched local file is taken out of the index, so the final loop does
                    // not list it again. Example: an item named "A" with fileName "a" and a local
                    // {"A": "/f/a.ttf"} gets extraInfo "A", and removeByBaseName("a") drops "A".
                    // With no base-name match, fileName and extraInfo come from the display-name
                    // entry, which is then removed.
                    onlineItem.extraInfo =
                            localFontIndex.getKeyForBaseName(onlineItem.fileName);

                    if (TextUtils.isEmpty(onlineItem.extraInfo)) {

                        onlineItem.fileName =
                                localFontIndex.getFileName(onlineItem.name);

                        onlineItem.extraInfo = onlineItem.name;

                        localFontIndex.removePath(onlineItem.name);
                    } else {
                        localFontIndex.removeByBaseName(onlineItem.fileName);
                    }

                } else {
                    onlineFonts.add(onlineItem);
                }
            }
        }

        // Online items are appended after the local-only replacements built in the loop.
        if (!onlineFonts.isEmpty()) {
            localUniqueFonts.addAll(onlineFonts);
        }

        // Whatever is left in the index had no online match and becomes a local-only item with
        // status 4.
        if (localFontIndex.fontPaths != null &&
                !localFontIndex.fontPaths.isEmpty()) {

            for (Map.Entry<String, String> entry :
                    localFontIndex.fontPaths.entrySet()) {

                String localPath = entry.getValue();
                String localFontName = entry.getKey();

                if (systemFontKey.equals(localFontName)) {
                    continue;
                }

                DownloadItem onlyResumeItem = new DownloadItem(
                        4096,
                        localPath,
                        "",
                        "",
                        "",
                        "",
                        0.0,
                        localFontName,
                        false
                );

                onlyResumeItem.task.status = 4;
                localUniqueFonts.add(onlyResumeItem);
            }
        }

        // Sorting is skipped for zero or one item; names with pinyin are compared as plain
        // strings.
        if (localUniqueFonts.size() > 1) {

            // Names whose pinyin is a null string sort after all other names.
            Collections.sort(
                    localUniqueFonts,
                    (item1, item2) -> {
                        String name1 = core.getPinYinStr(item1.name);
                        String name2 = core.getPinYinStr(item2.name);

                        boolean empty1 = StringUtils.isNullString(name1);
                        boolean empty2 = StringUtils.isNullString(name2);
                        if (empty1 || empty2) {
                            return empty1 == empty2 ? 0 : (empty1 ? 1 : -1);
                        }

                        return name1.compareTo(name2);
                    }
            );
        }

        // The system entry is inserted at index 0 after sorting, so it always heads the list.
        String systemFontintialName =
                language != 0 ? systemFontName : systemFontKey;

        DownloadItem systemFontItem = new DownloadItem(
                4096,
                "", "", "", "", "",
                0.0,
                systemFontintialName,
                false
        );

        systemFontItem.task.status = 4;

        localUniqueFonts.add(0, systemFontItem);

        return localUniqueFonts;
    }

    /**
     * Override point; the dialog subclass returns its own callback here.
     */
    public ItemListLoader.ListCallback createListCallback(int language) {
        return new FontListCallback(language);
    }

    @Override
    public void onPageCreated(int language) {
        // The page position passes through getFontType, and the result through
        // FontManager.fromLanguageIndex, to get the download type.
        int languageType = getFontType(language);
        APP.showProcessingDialog(getString(R.string.dealing_tip), v -> {
            // The field is read when cancel is pressed, so cancel reaches whichever loader was
            // stored last.
            ItemListLoader loader = ActivityAllFont.this.adapter;
            if (loader != null) {
                loader.cancel();
            }
        }, null);
        // Replacing the field means an earlier loader can no longer be cancelled from the dialog.
        adapter = new ItemListLoader(createListCallback(languageType));
        int type = FontManager.fromLanguageIndex(languageType);
        adapter.load(type);
    }

    @Override
    public FontListAdapter getAdapter(int position) {
        return adapter2.getAdapterAt(position);
    }

    @Override
    public void applyItems(List<DownloadItem> items, int forType) {
        // Posted to the UI thread, since an adapter's data must change there; if the adapter
        // lookup returns null, the items are dropped.
        runOnUiThread(() -> {
            FontListAdapter adapter = adapter2.getAdapterAt(forType);
            if (adapter != null) {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Code 5 shows a toast, rebuilds the list through getItems and applies it; code 0 shows a
     * network error. Both close the progress dialog; any other code does nothing and leaves it
     * open.
     */
    public class FontListCallback implements ItemListLoader.ListCallback {

        /**
         * Holds the getFontType value, used both to build the items and to find the page adapter
         * in applyItems.
         */
        public int tabIndex;

        public FontListCallback(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onResult(int t, ArrayList<DownloadItem> items) {
            switch (t) {
                case 5:
                    APP.showToast(R.string.font_list_over);
                    ActivityAllFont.this.applyItems(ActivityAllFont.this.getItems(tabIndex),
                            tabIndex);
                    APP.hideProgressDialog();
                    break;
                case 0:
                    APP.showToast(R.string.tip_net_error);
                    APP.hideProgressDialog();
                    break;
            }
        }
    }

    /**
     * -1 tells setupTabs to leave tab backgrounds unchanged; the dialog subclass overrides this.
     */
    public int getTabBackgroundResource() {
        return -1;
    }

    @Override
    public void refreshTask(final DownloadItem removed) {
        // A non-null item whose type is outside the listed set is ignored. A null item refreshes
        // every bound holder on every page.
        if (removed != null) {
            int type = removed.type;
            if (!(type == 1 || type == 7 || type == 8 || type == 9 || type == 12 || type == 13 || type == 10)) {
                return;
            }
        }
        int c = adapter2.getCount();
        for (int i = 0; i < c; i++) {
            ListView lv = adapter2.getListView(i);
            if (lv == null) {
                continue;
            }

            // Only rows that are current ListView children are touched; off-screen rows show their
            // state when they are bound again.
            int childCount = lv.getChildCount();
            for (int j = 0; j < childCount; j++) {
                View child = lv.getChildAt(j);
                Object tag = child.getTag();
                if (tag instanceof FontListAdapter.FontHolder) {
                    FontListAdapter.FontHolder holder = (FontListAdapter.FontHolder) tag;

                    if (holder.getBoundItem() != null && removed == null) {
                        holder.refreshProgress();
                    } else if (holder.getBoundItem() != null
                            && holder.getBoundItem().task.filePath.equals(removed.task.filePath)) {
                        holder.refreshProgress();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.download_list_status_item_layout;
    }

    @Override
    public int getDividerHeight() {
        return 0;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.list_footer_load_more_layout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate; the field is static, so the dialog subclass sees the same
        // value.
        systemFontName = APP.getString(R.string.system_font);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivityAllFont");
    }

    private void showWifiAutoDownloadTip() {
        // Shown once per pending flag: clearing it when any checked type has a status-1 ready item
        // keeps the tip from showing again. The types checked match the set accepted by
        // refreshTask.
        if (PluginUpdater.wifiWaitPending) {
            boolean hasAny =
                    hasFontsOfType(1)
                            || hasFontsOfType(7)
                            || hasFontsOfType(8)
                            || hasFontsOfType(9)
                            || hasFontsOfType(10)
                            || hasFontsOfType(12)
                            || hasFontsOfType(13);

            if (hasAny) {
                PluginUpdater.wifiWaitPending = false;
                wifiTipStub = (ViewStub) findViewById(R.id.font_wifi_auto_download_viewstub);
                wifiTipStub.inflate();
                ImageView btn = (ImageView) findViewById(R.id.font_wifi_auto_download_colse_botton);
                // After inflation, setVisibility on the stub acts on the inflated tip view.
                btn.setOnClickListener(v -> wifiTipStub.setVisibility(View.GONE));
            }
        }
    }

}
