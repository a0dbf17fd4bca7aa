/*
 * Finds font files in the font directory, sorts each into a per-language map from font name to
 * path, and builds Typeface objects from those maps on request. The maps start empty. They are
 * filled by the first lookup that finds them all empty, or by an explicit scanFonts call, which
 * clears and rescans. Lookups by name try each language map in LANG_TYPES order; paths starting
 * with "fonts/" are read from app assets and others from the file system.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import font.ttf.FontNameParser;

/**
 * 字体加载管理器
 */
public class FontManager {
    /**
     * 默认
     */
    public static final int LANG_DEFAULT = 0;
    /**
     * 简体中文
     */
    public static final int LANG_ZH = 1;
    /**
     * 英语
     */
    public static final int LANG_EN = 2;
    /**
     * 俄语
     */
    public static final int LANG_RU = 3;
    /**
     * 韩语
     */
    public static final int LANG_KO = 4;
    /**
     * 泰语
     */
    public static final int LANG_TH = 5;
    /**
     * 越南
     */
    public static final int LANG_VI = 6;
    /**
     * 西班牙语
     */
    public static final int LANG_ES = 7;

    /**
     * LANG_EN is not listed, so no map is created for it and getFontMap(LANG_EN) returns null.
     */
    public static final int[] LANG_TYPES = new int[]{LANG_DEFAULT, LANG_ZH, LANG_RU, LANG_KO, LANG_TH, LANG_VI, LANG_ES};
    /**
     * Keyed by language type. The default map also holds the system default name with a null path.
     */
    public SparseArray<HashMap<String, String>> fontMaps;
    public FontNameParser fontParser;
    public static FontManager instance;

    /**
     * GB2312 字符数目
     */
    public static final int GB2312_COUNT = 6763;

    /**
     * One empty map per listed language is created up front, so fontMaps.get on any LANG_TYPES
     * value returns a map.
     */
    public FontManager() {
        fontParser = new FontNameParser();
        fontMaps = new SparseArray<>(LANG_TYPES.length);
        for (Integer langType : LANG_TYPES) {
            HashMap<String, String> fontMap = new HashMap<String, String>();
            fontMaps.put(langType, fontMap);
        }
    }

    public static FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }

        return instance;
    }

    private HashMap<String, String> getMap(int langType) {
        return fontMaps.get(langType);
    }

    /**
     * Serves as the "not scanned yet" test. Every scan adds the system default entry, so after the
     * first scan this never returns true again.
     */
    private boolean isAllEmpty() {
        for (Integer langType : LANG_TYPES) {
            if (fontMaps.get(langType).size() > 0) {
                return false;
            }
        }
        return true;
    }

    private Typeface loadTypeface(String fontName, int langType) {
        if (TextUtils.isEmpty(fontName)) {
            return null;
        }

        if (this.isAllEmpty()) {
            scanFonts();
        }
        // 通过自定义预览字体文件名取得字体路径
        String fontPath = getMap(langType).get(fontName);
        if (fontPath == null) {
            // Names not in this language's map give null. So does the system default name, whose
            // path is null.
            return null;
        }

        Typeface customTypeface = null;
        try {
            // Paths with the "fonts/" prefix are asset paths. Any failure to build the typeface is
            // printed, and null is returned.
            if (fontPath.startsWith("fonts/")) {
                customTypeface = Typeface.createFromAsset(APP.getAppContext().getAssets(), fontPath);
            } else {
                // 根据字体路径创建字体
                customTypeface = Typeface.createFromFile(fontPath);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return customTypeface;
    }

    /**
     * Clears every map, including fonts added through addFont, then refills them from the font
     * directory. The filter's return values and the resulting name array are discarded; list() is
     * used only to visit each entry. A missing directory leaves only the system default entry.
     */
    public void scanFonts() {
        for (Integer langType : LANG_TYPES) {
            HashMap<String, String> fontMap = fontMaps.get(langType);
            if (fontMap != null) {
                fontMap.clear();
            }
        }
        String folerPath = PATH.getFontDir();
        File folder = new File(folerPath);
        if (folder.exists()) {
            // 遍历字体目录下的文件
            folder.list(new FilenameFilter() {
                public String path = null;
                public String fontName = null;

                @Override
                public boolean accept(File dir, String filename) {
                    File reFile = new File(dir, filename);
                    if (reFile.isFile()) {
                        // 取得字体文件全路径(dir=>路径 filename=>文件名)
                        path = dir + "/" + filename;
                        // 过滤掉ttf.ttf文件
                        if (filename.endsWith(".ttf.ttf")) {
                            return false;
                        }
                        // 取得字体文件名称
                        try {
                            // Files whose name cannot be read are left out of every map, and parse
                            // exceptions just skip the file.
                            fontName = fontParser.readFontName(path);
                            LOG.E("default_typeface", "ttf " + path + " fontName: " + fontName);
                            if (fontName == null) {
                                return true;
                            }
                            long glyphCount = fontParser.getNumGlyphs();

                            // Filename prefixes win over the glyph test. "ru_Sans.ttf" goes to
                            // LANG_RU whatever its glyph count. An unprefixed font with 3000
                            // glyphs goes to LANG_ZH, and one with 7000 glyphs, or with no count,
                            // goes to LANG_DEFAULT. A later file with the same font name in the
                            // same map replaces the earlier one.
                            if (filename.startsWith("ru_")) {
                                fontMaps.get(LANG_RU).put(fontName, path);
                            } else if (filename.startsWith("ko_")) {
                                fontMaps.get(LANG_KO).put(fontName, path);
                            } else if (filename.startsWith("th_")) {
                                fontMaps.get(LANG_TH).put(fontName, path);
                            } else if (filename.startsWith("vi_")) {
                                fontMaps.get(LANG_VI).put(fontName, path);
                            } else if (filename.startsWith("es_")) {
                                fontMaps.get(LANG_ES).put(fontName, path);
                            } else if (fontParser.hasNumGlyphs() && glyphCount < GB2312_COUNT) {
                                // 字符数目小于 GB2312 字符数目时归入简体中文类
                                fontMaps.get(LANG_ZH).put(fontName, path);
                            } else {
                                // 其余归入默认类
                                fontMaps.get(LANG_DEFAULT).put(fontName, path);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    return false;
                }
            });
        }
        if (fontMaps.get(LANG_DEFAULT) != null) {
            fontMaps.get(LANG_DEFAULT).put("系统默认", null);
        }
    }

    /**
     * Does not trigger a scan, so the list can be empty before the first lookup. A name present in
     * two maps appears twice.
     */
    public List<String> getFontNames() {
        ArrayList<String> keys = new ArrayList<String>();
        for (Integer langType : LANG_TYPES) {
            keys.addAll(fontMaps.get(langType).keySet());
        }

        return keys;
    }

    /**
     * Returns the first typeface that builds, or null if none match.
     */
    public Typeface getTypeface(String fontName) {
        Typeface typeface = null;
        for (Integer langType : LANG_TYPES) {
            typeface = loadTypeface(fontName, langType);
            if (typeface != null) {
                break;
            }
        }
        return typeface;
    }

    public HashMap<String, String> getFontMap(int langType) {
        // Fonts installed before this start (the start installs only missing ones) are found as loadTypeface finds them.
        if (this.isAllEmpty()) {
            scanFonts();
        }
        HashMap<String, String> fontMap = getMap(langType);
        if (fontMap != null && !fontMap.isEmpty()) {
            // Callers get a copy, so changing it leaves the stored map untouched. An empty or
            // absent map gives null rather than an empty map.
            return new HashMap<String, String>(fontMap);
        } else {
            return null;
        }
    }

    /**
     * The entry lasts only until the next scanFonts, which clears all maps.
     */
    public void addFont(String fontName, String fontPath, int langType) {
        getMap(langType).put(fontName, fontPath);
    }

    public boolean containsFont(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return false;
        }

        for (Integer langType : LANG_TYPES) {
            if (fontMaps.get(langType).containsKey(fontName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps outside index codes to LANG_* values. For example, 7 gives LANG_ZH, 1 gives
     * LANG_DEFAULT, and any unlisted code such as 11 gives LANG_EN.
     */
    public static int toLanguageIndex(int index) {
        switch (index) {
            case 7:
                return LANG_ZH;
            case 8:
                return LANG_RU;
            case 9:
                return LANG_KO;
            case 10:
                return LANG_TH;
            case 12:
                return LANG_VI;
            case 13:
                return LANG_ES;
            case 1:
                return LANG_DEFAULT;
            default:
                return LANG_EN;
        }
    }

    /**
     * Inverts toLanguageIndex for the LANG_* values 0, 1 and 3 to 7; for example, LANG_RU (3)
     * gives 8, which maps back to LANG_RU. Every other input, LANG_EN included, gives 7.
     */
    public static int fromLanguageIndex(int index) {
        if (index == 0) {
            return 1;
        } else if (index == 3) {
            return 8;
        } else if (index == 4) {
            return 9;
        } else if (index == 5) {
            return 10;
        } else if (index == 6) {
            return 12;
        } else if (index == 7) {
            return 13;
        }
        return 7;
    }
}
