/*
 * Keeps one shared set of reader settings and the lists of available themes. On creation it hands
 * a theme scan to the main thread and loads the read and general configs at once. The scan walks
 * the shared-preferences folder, reads each file whose name starts with "theme" and files it into
 * day, style and layout lists. Each list is sorted and copied into a map keyed by file name. The
 * config getters load on demand if a field is still null, and the colour getters choose between a
 * fixed night colour and the read config's theme colour.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util2.SortableItem;

import app.util3.ApkMetaReader;

public class ConfigMgr
{
    /**
     * Set lazily by getInstance.
     */
    public static ConfigMgr  instance;
    public Config_General    generalConfig;
    public Config_Read       readConfig;

    public boolean           loaded      = false;
    /**
     * Keyed by the preference file name without its extension. Because each map is a
     * LinkedHashMap, iterating it follows the sorted order in which loadThemes inserted the items.
     */
    public final Map<String, SortableItem> dayThemes   = new LinkedHashMap<String, SortableItem>();
    public final Map<String, SortableItem> styleThemes = new LinkedHashMap<String, SortableItem>();
    public final Map<String, SortableItem> layoutThemes = new LinkedHashMap<String, SortableItem>();

    /**
     * Every construction runs init, which queues a fresh theme scan and reloads both configs.
     */
    public ConfigMgr()
    {
        init();
    }

    /**
     * Creates the instance on first call and returns that same object afterwards.
     */
    public static ConfigMgr getInstance()
    {
        if (instance == null)
        {
            instance = new ConfigMgr();
        }
        return instance;
    }

    private void initGeneralConfig()
    {
        generalConfig = Config_General.load();
    }

    private void initReadConfig()
    {
        readConfig = Config_Read.load();
    }
    /**
     * Builds the three theme maps from the preference files. The lists are local and filled inside
     * the filter callback, so the maps are only touched after the whole folder has been walked.
     */
    private synchronized void loadThemes()
    {
        final ArrayList<SortableItem> dayItems = new ArrayList<SortableItem>();
        final ArrayList<SortableItem> styleItems = new ArrayList<SortableItem>();
        final ArrayList<SortableItem> layoutItems = new ArrayList<SortableItem>();
        String prefDir = PATH.getSharedPrefsDir();
        File file = new File(prefDir);

        // The filter always returns false, so the array returned by list is not used. The filter
        // serves only as a callback for each file name in the folder.
        file.list(new FilenameFilter() {
            
            @Override
            public boolean accept(File dir, String name) {
                if(name.startsWith("theme"))
                {
                    // The user theme file is not opened. One item, titled "@string/custom" with
                    // sortOrder -1000, is added to all three lists, so the three maps share the
                    // same object for it.
                    if("theme_user".equals(FILE.getNameNoPostfix(name))) {
                        SortableItem item = new SortableItem();
                        item.author = FILE.getNameNoPostfix(name);
                        item.title = "@string/custom";
                        item.coverUrl = "";
                        item.sortOrder = -1000;
                        dayItems.add(item);
                        styleItems.add(item);
                        layoutItems.add(item);
                        return false;
                    }
                    
                    // If opening the preferences throws, the error is printed and the file is
                    // skipped rather than stopping the scan.
                    SharedPreferences preferences = null;
                    try
                    {
                        preferences = APP.getAppContext().getSharedPreferences(
                                FILE.getNameNoPostfix(name), APP.getPrefsMode());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    if (preferences == null) return false;
                    // The three checks are independent. One theme file can appear in one, two or
                    // all three maps, depending on which name keys it holds. Its weight key, or 0
                    // if absent, becomes sortOrder.
                    if (preferences.contains("DayThemeName")) {
                       
                        SortableItem item = new SortableItem();
                        item.author = FILE.getNameNoPostfix(name);
                        item.title = preferences.getString("DayThemeName", "@string/custom");
                        item.coverUrl = preferences.getString("DayThumb", "");
                        item.sortOrder = preferences.getInt("ThemeWeight", 0);
                        dayItems.add(item);
                    }    
                    if (preferences.contains("StyleName")) {
                        
                        SortableItem item = new SortableItem();
                        item.author = FILE.getNameNoPostfix(name);
                        item.title = preferences.getString("StyleName", "@string/custom");
                        item.coverUrl = preferences.getString("StyleThumb", "");
                        item.sortOrder = preferences.getInt("StyleWeight", 0);
                        styleItems.add(item); 
                    }
                    // Layout entries carry no thumbnail, so their coverUrl keeps whatever
                    // SortableItem sets by default.
                    if (preferences.contains("LayoutName")) {
                        
                        SortableItem item = new SortableItem();
                        item.author = FILE.getNameNoPostfix(name);
                        item.title = preferences.getString("LayoutName", "@string/custom");
                        item.sortOrder = preferences.getInt("LayoutWeight", 0);
                        layoutItems.add(item); 
                    }
                }
                return false;
            }
        });
        
        SortableItem item;
        int size = dayItems.size();
        // Uses SortableItem's natural ordering. If two items share an author key, the later put
        // replaces the value while keeping the first key's position.
        Collections.sort(dayItems);
        for (int i = 0; i < size; i++)
        {
            item = dayItems.get(i);
            if (item != null)
                dayThemes.put(item.author, item);
        }

        size = styleItems.size();
        Collections.sort(styleItems);
        for (int i = 0; i < size; i++)
        {
            item = styleItems.get(i);
            if (item != null)
                styleThemes.put(item.author, item);
        }
        
        size = layoutItems.size();
        Collections.sort(layoutItems);
        for (int i = 0; i < size; i++)
        {
            item = layoutItems.get(i);
            if (item != null)
                layoutThemes.put(item.author, item);
        }
    }

    /**
     * In night mode it returns the fixed night colour resource and ignores the theme. Otherwise it
     * asks the read config for the colour of its current theme.
     */
    public int getBackColor()
    {
        if (getGeneralConfig().mEnableNight)
        {
            return APP.getColor(R.color.color_setting_bg_change_night);
        }
        else
        {
            return getReadConfig().getReadBackColorByThemeName();
        }
    }

    /**
     * The theme scan runs through APP.runOnMainThread. The two config loads below do not wait for
     * it, so the theme maps may still be empty when init returns.
     */
    public void init()
    {
        APP.runOnMainThread(new Runnable() {
            
            @Override
            public void run() {
                loadThemes();
                
                // If any of the three maps came back empty, all three are cleared and scanned once
                // more. The second result is kept whatever it holds, with no further retry.
                if(dayThemes.size() == 0 || styleThemes.size() == 0 || layoutThemes.size() == 0){
                    dayThemes.clear();
                    styleThemes.clear();
                    layoutThemes.clear();
                    loadThemes();
                }
            }
        });
     
        initReadConfig();
        initGeneralConfig();
    }

    /**
     * Loads the general config only if the field is still null, so callers never receive null from
     * the load itself.
     */
    public Config_General getGeneralConfig()
    {
        if (generalConfig == null)
        {
            initGeneralConfig();
        }
        return generalConfig;
    }

    public Config_Read getReadConfig()
    {
        if (readConfig == null)
        {
            initReadConfig();
        }

        return readConfig;
    }

    public Map<String, SortableItem> getStyleThemes()
    {
        return styleThemes;
    }

    public Map<String, SortableItem> getDayThemes()
    {
        return dayThemes;
    }

    /**
     * Same night check as getBackColor, but it uses the night theme colour resource and the read
     * config's window background.
     */
    public int getWindowBackColor()
    {
        if (getGeneralConfig().mEnableNight)
        {
            return APP.getColor(R.color.color_setting_theme_night);
        }
        else
        {
            return getReadConfig().getWindowBackByThemeName();
        }
    }

    /**
     * 备份用户设置
     */
    public boolean backupConfig(String bakPath)
    {
        // Collects the paths of the read settings, the user theme and the general settings, all
        // taken from the shared-preferences folder.
        boolean result = false;
        List<String> bakFiles = new ArrayList<String>();
        bakFiles.add(PATH.getSharedPrefsDir() + "ReadSetting.xml");
        bakFiles.add(PATH.getSharedPrefsDir() + "theme_user.xml");
        bakFiles.add(PATH.getSharedPrefsDir() + "GeneralSetting.xml");

        try
        {
            ApkMetaReader.backupFiles(bakFiles, bakPath);
            result = true;
        }
        catch (Exception e)
        {
            // Any exception from the copy yields false. There is no partial result: it is true
            // only if backupFiles returned normally.
            result = false;
        }
        return result;
    }

    public void release()
    {
    }

    public Map<String, SortableItem> getLayoutThemes() {
        return layoutThemes;
    }
}
