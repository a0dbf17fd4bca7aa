/*
 * Backs a list of font entries for one font slot, the fontType passed in, and binds each
 * DownloadItem row through a reusable FontHolder. A tap goes through the holder's click listener.
 * Entries of type 4096 are saved directly. Downloaded files are read by FontNameParser for their
 * family name and registered with FontManager. Other states are handed to DownloadManager. The
 * chosen family is written with ConfigChanger and read back from ConfigMgr's read config by
 * readFontFamily, which also decides which row shows as selected. After a save, sibling adapters
 * from the AdapterHost are refreshed, and a local broadcast announces the change.
 */
package app.font;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.UI.UIDownloadStatuTextView;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import download.DownloadItem;

import download.DownloadManager;

import app.core.FontManager;

import font.ttf.FontNameParser;

import app.util3.LanguageManager;

import app.download3.TaskInfo;

import app.util.BitmapUtils;

public class FontListAdapter extends BaseAdapter
{
    /**
     * Stored value meaning the default font. readFontFamily(0) returns it when no Chinese family
     * is configured, and saveFontFamily stores it in place of systemFontName for slot 1.
     */
    public static final String        DEFAULT_FONT_NAME = "系统默认";
    /**
     * Which font slot this adapter serves. readFontFamily maps 0, 1 and 5 to mFontFamily,
     * mFontEnFamily and mFontThFamily, and any other value to mFontOtherFamily.
     */
    public int                        fontType;//0 中文，1  英文
    public ConfigChanger              configChanger;
    /**
     * Static and shared by all instances. Each constructor overwrites it with the localized
     * system_font string, so the literal here only lasts until the first adapter is built.
     */
    public static String              systemFontName    = "System Font";
    /**
     * fontName and fontPath are written by checkSelected when a slot-0 row is found selected.
     * updateViews then reads them to give the system-font row that row's file path, used as cache
     * key, and its icon URL.
     */
    public String                     fontName          = "";
    public String                     fontPath          = "";
    public List<DownloadItem>         items;
    public String                     language;
    /**
     * 10 dp converted to pixels once, used as the top and bottom margin of each row icon in
     * initViews.
     */
    public int                        margin            = Util.dipToPixel(APP.getAppContext(), 10);     // 设置图片与上下view的距离
    public AdapterHost                host;

    /**
     * Supplied by the owner. getAdapter returns the adapter for another slot, or null, so
     * saveFontFamily can refresh it. getItemLayout gives the row layout inflated in getView.
     */
    public interface AdapterHost
    {
        FontListAdapter getAdapter(int type);

        int getItemLayout();
    }

    public FontListAdapter(AdapterHost host, int fontType)
    {
        this.fontType = fontType;
        this.host = host;
        // Read once here. The ru and ko branches of saveFontFamily use this snapshot, not the
        // current language.
        language = LanguageManager.detectAppLanguage();
        systemFontName = APP.getString(R.string.system_font);
    }

    @Override
    public int getCount()
    {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Only a null list yields null; a position outside a non-null list throws
        // IndexOutOfBoundsException from List.get.
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FontHolder holder;
        // Recycled rows keep their FontHolder in the view tag. fontType is reassigned in both
        // branches so a reused holder always follows this adapter's slot.
        if (convertView == null)
        {
            convertView = View.inflate(APP.getAppContext(), host.getItemLayout(), null);
            holder = new FontHolder();
            holder.fontType = fontType;
            holder.initViews(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FontHolder) convertView.getTag();
            holder.fontType = fontType;
        }
        DownloadItem item = (DownloadItem) getItem(position);
        holder.updateViews(item);
        return convertView;
    }

    /**
     * @param items the items to set
     */
    public void setItems(List<DownloadItem> items)
    {
        // Only swaps the reference; the caller must call notifyDataSetChanged for the list to
        // redraw.
        this.items = items;
    }

    /**
     * Per-row view cache. item is whatever the latest updateViews bound, and the click listener
     * and refreshProgress act on it.
     */
    public class FontHolder
    {
        /**
         * One listener per holder, set on both the status view and the row, so a tap acts on the
         * item bound at the moment of the tap.
         */
        public View.OnClickListener clickListener = new View.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(View v)
                                               {
                                                   if (item != null)
                                                   {
                                                       // Type 4096 rows need no file. The item name is
                                                       // saved as the family and the change is broadcast,
                                                       // without any selection check.
                                                       if (item.type == 4096)
                                                       {// 无需下载的字体，直接使用
                                                           saveFontFamily(item.name, fontType);
                                                           sendFontChangedBroadcast();
                                                           BEvent.event("use_font", item.name);
                                                       }
                                                       else if (item.task.status == 5)
                                                       {// 不做处理
                                                           return;
                                                       }
                                                       else
                                                       {
                                                           String filePath = item.task.filePath;
                                                           String fontFile = FileDownloadConfig.getFontPath(item.fileName);
                                                           // A file at the font path wins over task status. If
                                                           // it exists, the font is applied unless
                                                           // checkSelected says it is already active. With
                                                           // status 4 but no font file, a file at the task path
                                                           // that has a live task gets paused instead.
                                                           if (item.task.status == 4
                                                                   || FILE.isExist(fontFile))
                                                           {// 已经下载的，直接使用
                                                               if (FILE.isExist(fontFile))
                                                               {// 字体文件存在时直接使用
                                                                   if (checkSelected(item, fontType))
                                                                   {// 已在使用
                                                                       BEvent.event("font_in_use", item.name);
                                                                       return;
                                                                   }

                                                                   applyFontFile(fontFile, fontType);
                                                                   sendFontChangedBroadcast();
                                                                   BEvent.event("use_font", item.name);
                                                                   return;
                                                               }
                                                               else if (FILE.isExist(filePath)
                                                                       && DownloadManager.getInstance().getTask(filePath) != null)
                                                               {
                                                                   DownloadManager.getInstance().pauseTask(filePath);
                                                                   return;
                                                               }

                                                           }

                                                           // Reached by every case not returned above. This
                                                           // block only picks which analytics event to log from
                                                           // the task status before the directory step below.
                                                           if (item.task.status == 0
                                                                   || (item.task.status == 4 && FILE.isExist(fontFile)))
                                                           {
                                                               BEvent.event("down_font", item.name);
                                                           }
                                                           else
                                                           {
                                                               if (item.task.status == 1)
                                                               {
                                                                   BEvent.event("suspend_down_font", item.name);
                                                               }
                                                               else
                                                               {
                                                                   BEvent.event("continue_down_font", item.name);
                                                               }
                                                           }
                                                           // The result of createDir is not used; the directory
                                                           // is checked again, so a failure shows a toast and
                                                           // skips the DownloadManager call.
                                                           FILE.createDir(PATH.getFontDir());
                                                           if (FILE.isDirExist(PATH.getFontDir()))
                                                           {
                                                               DownloadManager.getInstance().cancelTask(filePath);
                                                           }
                                                           else
                                                           {
                                                               APP.showToast(APP.getString(R.string.create_folder_fail));
                                                           }
                                                       }

                                                   }
                                               }
                                           };

        public ImageView                     iconView;
        public TextView                 nameView;
        public UIDownloadStatuTextView  statusView;
        public TextView                 sizeView;

        public DownloadItem             item;

        public int                      fontType;         // 0 中文，1 英文

        public DownloadItem getBoundItem()
        {
            return item;
        }

        private void initViews(View convertView)
        {
            iconView = (ImageView) convertView.findViewById(R.id.download_item_Icon);
            nameView = (TextView) convertView.findViewById(R.id.download_item_Name);
            statusView = ((UIDownloadStatuTextView) convertView.findViewById(R.id.download_item_Status));
            sizeView = ((TextView) convertView.findViewById(R.id.download_item_Size));
                // The icon view is sized to the default Chinese font bitmap, so every row's image
                // area has the same size whatever bitmap is set later.
                Bitmap temp = VolleyLoader.getInstance().get(
                        APP.getAppContext(), R.drawable.typeface_default);
                iconView.getLayoutParams().width = temp.getWidth();
                iconView.getLayoutParams().height = temp.getHeight();

            statusView.setOnClickListener(clickListener);

            convertView.setOnClickListener(clickListener);

            // The cast assumes the row layout places the icon inside a LinearLayout; the margins
            // set here are the margin field from above.
            LinearLayout.LayoutParams ivLp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            ivLp.bottomMargin = margin;
            ivLp.topMargin = margin;


        }
       /**
        * Redraws progress for the bound item without rebinding, so updateViews must have set item
        * first. Example: a ratio of 0.375 from TaskInfo.ratioOf gives percent 37. Status 2 shows
        * the already-downloaded text with 37%, and status 1 shows the downloading text with 37%.
        * At 100, or any other status, the size line is hidden.
        */
       public void refreshProgress()
        {
            double usedRatio = TaskInfo.ratioOf(item.task.totalSize, item.task.resumeOffset);
            statusView.setStatus(item.task.status, usedRatio,
                    checkSelected(item, fontType));

            int percent = (int) (usedRatio * 100);

            if (item.task.status == 2) {
                sizeView.setText(APP.getString(R.string.already_downloaded) + percent + "%");
            } else if (percent == 100 || item.task.status != 1) {
                sizeView.setVisibility(View.GONE);
            } else {
                sizeView.setText(APP.getString(R.string.downloadeding) + percent + "%");
            }

        }

        /**
         * Labels, status and a drawable icon are set first by updateLabels. The icon may then be
         * replaced by a bundled bitmap or by an asynchronously loaded one.
         */
        private void updateViews(DownloadItem model)
        {
            item = model;
            // A null model returns before touching any view, so the row keeps its previous
            // content.
            if (item == null)
                return;
            sizeView.setVisibility(View.VISIBLE);
            String sizeStr = item.showSize;
            double usedRatio = 0.0;

            // For resource-type items, the stored status is rewritten to 4 whenever the font file
            // exists on disk. Later clicks and labels then treat the item as downloaded even if
            // the task record said otherwise.
            if (DownloadItem.isResourceType(item.type))
            {
                usedRatio = TaskInfo.ratioOf(item.task.totalSize, item.task.resumeOffset);
                if (item.task.status != 4 && FILE.isExist(FileDownloadConfig.getFontPath(item.fileName))) {
                    item.task.status = 4;
                }
            }


            String nameStr = item.name;
            updateLabels(nameStr, sizeStr, usedRatio, item.task.status);
            // The system-font row borrows the fontName and fontPath last recorded by checkSelected
            // for a selected slot-0 font, so its cache key and icon URL follow that font. Other
            // rows use their own file path.
            String nameInfo = getSystemFontName().equals(item.name)?fontName:model.getFilePath();
            if (getSystemFontName().equals(item.name))
            {
                model.iconUrl = fontPath;
            }
            // 图片文件缓存的路径
            final String cacheFontPath = FileDownloadConfig.getDownloadCachePath(nameInfo);

            // With no icon URL, a bundled bitmap is picked by slot: one for 5, one for 0, and the
            // English default for any other value.
            if(TextUtils.isEmpty(model.iconUrl)) {
                Bitmap temp = null;
                if(fontType == 5) {
                    temp = VolleyLoader.getInstance().get(
                            APP.getAppContext(), R.drawable.th_default_font);
                } else if(fontType == 0) {
                    temp = VolleyLoader.getInstance().get(
                            APP.getAppContext(), R.drawable.typeface_default);
                } else {
                    temp = VolleyLoader.getInstance().get(
                            APP.getAppContext(), R.drawable.typeface_default_en);
                }
                iconView.setImageBitmap(temp);
            } else {
                VolleyLoader.getInstance().get(model.iconUrl,cacheFontPath,
                        new ImageListener() {

                            @Override
                            public void onErrorResponse(ErrorVolley error) {

                            }

                            @Override
                            public void onResponse(ImageContainer response, boolean isImmediate) {
                                // Invalid bitmaps are dropped. A response whose cache key differs
                                // from the path captured for this request is ignored.
                                if(BitmapUtils.isBitmapInvalid(response.mBitmap))
                                    return;
                                // 缓存是否正确
                                if (response.mCacheKey.equals(cacheFontPath))
                                {
                                    iconView.setImageBitmap(response.mBitmap);
                                    iconView.postInvalidate();
                                }
                            }
                        });
            }
        }

        private void updateLabels(String nameStr, String sizeStr, double usedRatio, int status)
        {
            // Names are converted with core.convertStrFanJian(..., 1) only when the app language
            // is zh-tw or zh-hk, compared case-insensitively.
            if(!TextUtils.isEmpty(LanguageManager.detectAppLanguage()) &&
                    ("zh-tw".equalsIgnoreCase(LanguageManager.detectAppLanguage())
                            || "zh-hk".equalsIgnoreCase(LanguageManager.detectAppLanguage()))) {
                nameStr = core.convertStrFanJian(nameStr,1);
            }
            nameView.setText(nameStr);
            // Size text is hidden for an empty size string or status 4. Status 2 shows the
            // downloaded percentage; for example, a ratio of 0.42 gives 42%. Any other status
            // shows the size string.
            if (TextUtils.isEmpty(sizeStr)
                    || status == 4)
            {
                sizeView.setVisibility(View.GONE);
            }
            else
            {
                sizeView.setVisibility(View.VISIBLE);
                if (status == 2)
                {// 显示已下载的百分比
                    sizeView.setText(APP.getString(R.string.already_downloaded) + (int) (usedRatio * 100) + "%");
                }
                else
                {
                    sizeView.setText(sizeStr);
                }
            }

            // Status 5 replaces the size text with the completion string and passes 100 as the
            // ratio to the status view.
            if(status == 5){
                sizeView.setText(APP.getResources().getText(R.string.download_complete));
                usedRatio = 100;
            }

            statusView.setStatus(status, usedRatio,
                    checkSelected(item, fontType));

            // In slot 0, only the DEFAULT_FONT_NAME row keeps typeface_default. In other slots,
            // non-system rows get the English icon. The system row's icon follows the Chinese
            // family: one specific family name gets the other-font icon, any other non-default
            // family gets the English icon, and the default family keeps typeface_default.
            int drawableId = R.drawable.typeface_default;
            if (fontType != 0)  // 英文系统字体
            {
                if (getSystemFontName().equals(item.name))
                {
                    String systemFontMgr = readFontFamily(0);
                    if("方正悠黑 507R".equals(systemFontMgr)){  // 方正字体使用对应图标
                        drawableId = R.drawable.typeface_other_icon;
                    }else if(!"系统默认".equals(systemFontMgr)){
                        drawableId = R.drawable.typeface_default_en;
                    }

                }else
                {
                    drawableId = R.drawable.typeface_default_en;
                }

            }
            else
            {// 中文系统字体
                if (!DEFAULT_FONT_NAME.equals(item.name))
                {
                    drawableId = R.drawable.typeface_other_icon;
                }

            }
                iconView.setImageResource(drawableId);

        }

        /**
         * @param fontType 0 中文，1 英文
         */
        private boolean checkSelected(DownloadItem item, int fontType)
        {

            // A row is selected when it is the system-font row while the slot's stored family is
            // DEFAULT_FONT_NAME, or when its name or non-empty extraInfo equals that stored
            // family. For slot 1, an English family that is empty or equal to the Chinese one
            // reads back as systemFontName, so the system-font row then matches by name.
            boolean ret = false;
            String nameStr = item.name;
            String fontPathStr = item.extraInfo;

            if (item == null || TextUtils.isEmpty(nameStr))
            {
                return ret;
            }
            else
            {
                String systemFontMgr = readFontFamily(fontType);
                boolean isDefaultFont = getSystemFontName().equals(nameStr)
                        && DEFAULT_FONT_NAME.equals(systemFontMgr);
                if (isDefaultFont
                        || nameStr.equals(systemFontMgr)
                        || (!TextUtils.isEmpty(fontPathStr) && fontPathStr.equals(systemFontMgr)))
                {
                    ret = true;
                }
            }
            // Side effect for slot 0 only: records this row's icon URL and file path for later use
            // by the system-font row in updateViews.
            if(ret && fontType == 0){
                fontPath = item.iconUrl;
                fontName = item.getFilePath();
            }
            return ret;
        }

        private void applyFontFile(String path, int type)
        {
            // The family name is read from the file by FontNameParser, and the font is registered
            // with FontManager under it before the name is saved.
            FontNameParser parser = new FontNameParser();
            String familyName = "";
            try
            {
                familyName = parser.readFontName(path);
                FontManager.getInstance().addFont(familyName, path,type);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return;
            }
            // If parsing throws, nothing is added or saved. If no family name comes back, the font is
            // saved as the default name, so the file is not recorded under its own name.
            if (TextUtils.isEmpty(familyName))
            {
                familyName = "系统默认";
            }
            saveFontFamily(familyName, type);

        }
    }

    /**
     * 保存字体设置
     *
     * @param fontStyle
     *            分为"系统默认" 和 "其他"
     * @param type 0 "中文字体",1 "英文字体"
     */
    private void saveFontFamily(String fontStyle, int type) {
        // Blank names are ignored, so an empty family never reaches the config.
        if (TextUtils.isEmpty(fontStyle)) {
            return;
        }

        // ConfigChanger is created lazily on the first save and then reused.
        if (configChanger == null) {
            configChanger = new ConfigChanger();
        }
        // When slot 1 picks the localized system font name, DEFAULT_FONT_NAME is stored instead.
        if (type == 1 && fontStyle.equals(systemFontName))
        {// 英文系统字体按系统默认保存
            fontStyle = DEFAULT_FONT_NAME;
        }
        BEvent.event("mu050102", fontStyle);
        configChanger.setLayout(fontStyle, type);
        // 通知阅读界面
        BaseAdapter baseAdapter = host.getAdapter(type);
        if (null != baseAdapter)
        {
            baseAdapter.notifyDataSetChanged();
        }
        if (type == 0)
        {
            BaseAdapter englishAdapter = host.getAdapter(1);
            if (englishAdapter != null)
                englishAdapter.notifyDataSetChanged();
        }
        else if (type == 1 && language.startsWith("ru"))
        {
            BaseAdapter thirdAdapter = host.getAdapter(3);
            if (thirdAdapter != null)
                thirdAdapter.notifyDataSetChanged();
        }
        else if (type == 1 && language.startsWith("ko"))
        {
            BaseAdapter firstAdapter = host.getAdapter(1);
            if (firstAdapter != null)
                firstAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 读取当前使用的字体名称
     */
    private String readFontFamily(int type) {
        // Slot 0 falls back to DEFAULT_FONT_NAME. Every other slot falls back to systemFontName
        // when its family is empty or equals the Chinese family. Example: if mFontFamily and
        // mFontThFamily both hold family X, readFontFamily(5) returns systemFontName.
        String familyName;
        if(type == 0){
            familyName = ConfigMgr.getInstance().getReadConfig().mFontFamily;
            if (TextUtils.isEmpty(familyName)){
                familyName = DEFAULT_FONT_NAME;//系统默认
            }
        }else if(type == 1){
            familyName = ConfigMgr.getInstance().getReadConfig().mFontEnFamily;
            if(TextUtils.isEmpty(familyName) || familyName.equals(readFontFamily(0))){
                familyName = systemFontName;
            }
        }else if(type == 5){
            familyName = ConfigMgr.getInstance().getReadConfig().mFontThFamily;
            if(TextUtils.isEmpty(familyName) || familyName.equals(readFontFamily(0))) {
                familyName = systemFontName;
            }
        }else {
            familyName = ConfigMgr.getInstance().getReadConfig().mFontOtherFamily;
            if (TextUtils.isEmpty(familyName) || familyName.equals(readFontFamily(0))) {
                familyName = systemFontName;
            }
        }
        return familyName;

    }

    /**
     * Returns the localized name set by the most recently constructed adapter.
     */
    public static String getSystemFontName() {
        return systemFontName;
    }

    private void sendFontChangedBroadcast()
    {
        // Sent through LocalBroadcastManager, so only receivers registered with it in this app
        // process receive the font change.
        Intent intent = new Intent("com.torbedor.iReader.read.font_changed");
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent);
    }
}
