/*
 * Builds the absolute paths the app reads and writes, from three roots: the shared storage dir
 * from SDCARD plus the app folder, the private /data/data/<package>/ root, and an app-specific
 * files root that is resolved on first use and then cached. Most getters only join strings and
 * return directory paths that end in a separator. A few of them (the cartoon, cache and zycl
 * getters, and the book cache helpers) also create directories when called. createAllDirs builds
 * the whole tree in one pass. Per-book cache names come from a hash of the book path, sometimes
 * with the file size added, so a file whose size changes gets a new cache name.
 */
package com.torbedor.iReader.app;

import android.os.Environment;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.SDCARD;

import java.io.File;

import app.util.StringUtils;

import app.core.AppFacade;

public class PATH {

    /**
     * Name of the top-level app folder. It is used under both the shared storage root and the
     * private data root.
     */
    public static final String APP_DIR_NAME = "Storyroom";

    public static final String USER_THEME_BG_KEY = "user_Reader_theme_bg";

    /**
     * Set by initStorageDir, and set again by each getPluginRootDir call. The other getters call
     * SDCARD.getStorageDir directly and do not read this field.
     */
    public static String storageDir;

    /**
     * Lazily filled cache for getAppFilesRoot. Once it holds a value, later calls return it
     * without asking the platform again.
     */
    public static String externalFilesDir;

    public static void initStorageDir() {
        storageDir = SDCARD.getStorageDir();
    }

    public static String getWorkDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/";
    }

    public static String getNoteBook() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/NoteBook/";
    }

    public static String getAppFilesRoot() {
        // Fast path: returns the value worked out by an earlier call.
        if (StringUtils.isNotNullLiteral(externalFilesDir)) {
            return externalFilesDir;
        }

        if (SDCARD.isExternalStorageAvailable()) {
            // getExternalFilesDir can return null, for example when the storage is not mounted, so
            // the result is checked before it is stored.
            File file = AppFacade.getApplicationContext().getExternalFilesDir(APP_DIR_NAME);
            if (file != null) {
                externalFilesDir = file.getAbsolutePath();
            }
        }

        // fall back to the private data directory when no external files dir is available
        if (StringUtils.isNullString(externalFilesDir)) {
            externalFilesDir = getDataDataRoot();
        }

        return externalFilesDir;
    }

    public static String getSkinsDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/skins/";
    }

    public static String getFeedbackDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/feedback/";
    }

    public static String getImageSaveDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/saveImage/";
    }

    public static String getBooksDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/books/";
    }

    public static String getFilesBooksDir() {
        // getAppFilesRoot has no trailing separator, which is why these suffixes start with "/".
        return getAppFilesRoot() + "/books/";
    }

    public static String getLocalBooksDir() {
        return getAppFilesRoot() + "/local/books";
    }

    public static String getTmpShareDir() {
        // This share folder lives under the PDF plugin folder on shared storage, not under the
        // app's tmp folder.
        return getPdfDir() + "tmp_share/";
    }

    public static String getDataBooksDir() {
        return getDataDataRoot() + APP_DIR_NAME + "/books/";
    }

    public static String getDataTmpDir() {
        return getDataDataRoot() + APP_DIR_NAME + "/tmp/";
    }

    public static String getChapLDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/books/.chap_l/";
    }

    public static String getChapDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/books/.chap/";
    }

    public static String getDataChapLDir() {
        return getDataDataRoot() + APP_DIR_NAME + "/books/.chap_l/";
    }

    public static String getDataChapDir() {
        return getDataDataRoot() + APP_DIR_NAME + "/books/.chap/";
    }

    public static String getBooksWifiDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/booksWifi/";
    }

    public static String getHttpCacheDir() {
        // Prefers the external cache dir and falls back to the internal cache dir when the
        // external one is null. The File is joined into the String through its toString path.
        File cacheDir = AppFacade.getApplicationContext().getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = AppFacade.getApplicationContext().getCacheDir();
        }
        return cacheDir + File.separator + "httpCache";
    }

    public static String getCoverDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/cover/";
    }

    public static String getDataCoverDir() {
        return getDataDataRoot() + APP_DIR_NAME + "/cover/";
    }

    /**
     * Keeps only the part after the last separator, so the same file name gives the same cover in
     * any folder. For example, "/sd/books/a.txt" hashes only "a.txt" and yields coverDir +
     * getHashName("a.txt") + ".jpg". Throws if bookFilePath is null.
     */
    public static String getCoverPath(String bookFilePath) {
        String coverDir = getCoverDir();
        if (bookFilePath.indexOf(File.separator) >= 0)
            return coverDir + getHashName(bookFilePath.substring(bookFilePath.lastIndexOf(File.separator) + 1)) + ".jpg";
        return coverDir + getHashName(bookFilePath) + ".jpg";
    }

    public static String getCoverNoMediaPath() {
        return getCoverDir() + ".nomedia";
    }

    public static String getCoverImageByName(String fileName) {
        // Unlike getCoverPath, this names the cover after the file name with its extension
        // removed, not after a hash.
        return getCoverDir() + FILE.getNameNoPostfix(fileName) + ".jpg";
    }

    public static String getSortDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/.sort/";
    }


    public static String getEsnDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/books/.esn/";
    }


    public static String getEbsnDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/books/.ebsn/";
    }


    public static String getCacheDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/tmp/";
    }

    public static String getRecommendDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/Recommend/";
    }

    public static String getRecommendSubDir(String url) {
        // Each URL gets its own hidden subfolder named by the MD5 of the URL. The tmp and del
        // marker paths below live inside it.
        return getRecommendDir() + "." + MD5.getMD5(url) + "/";
    }

    public static String getRecommendTmpPath(String url) {
        return getRecommendSubDir(url) + "rmd.tmp";
    }

    public static String getRecommendDelPath(String url) {
        return getRecommendSubDir(url) + "rmd.del";
    }

    public static String getFontDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/font/";
    }

    public static String getIDownDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/iDown/";
    }

    public static String getIDownPath(String customName) {
        return getIDownDir() + customName;
    }

    public static String getLogsDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/logs/";
    }

    public static String getBetaTmpDir() {
        return getDataDataRoot() + APP_DIR_NAME + "/tmp/beta/";
    }

    public static String getPdfDir() {
        // Built through getPluginRootDir, so every PDF path under it also refreshes the storageDir
        // field.
        return getPluginRootDir() + "pdf/";
    }

    public static String getPdfDataDir() {
        return getPdfDir() + "data/";
    }

    public static String getPdfDataPath(String customName) {
        return getPdfDataDir() + customName;
    }

    public static String getPdfSoPath() {
        return getPdfPluginDir() + "libiReader_pdf.so";
    }

    public static String getAnnoDir() {
        return getPdfDir() + "anno/";
    }

    public static String getPdfMetaPath() {
        return getPdfDir() + "plugin.meta";
    }

    public static String getPdfPluginMetaPath() {
        return getPdfPluginDir() + "plugin.meta";
    }

    public static String getPdfPluginDir() {
        // The native library and meta files for the plugin live in private storage, while the data
        // and annotation folders sit on shared storage under getPdfDir.
        return getDataDataRoot() + "plugins/pdf/";
    }

    public static String getDalvikCacheDir() {
        return getDataPluginsDir() + "dalvik-cache/";
    }

    public static String getPdfLibPath() {
        return getPdfDir() + "libiReader_pdf.so";
    }

    public static String getZypgPath(String bookName, String voluber, String index) {
        // Returns "" when any part is null or empty, so callers must check for an empty path
        // instead of null.
        if (StringUtils.isNullString(bookName) || StringUtils.isNullString(voluber) || StringUtils.isNullString(index)) {
            return "";
        }

        // Example: ("A", "v1", "3") gives <cartoon>/.cache/A_v1_3.zypg. joinWithUnderscore adds
        // the underscore both between the two parts and after the second one.
        return getStaticCartoonCacheDir() + joinWithUnderscore(bookName, voluber) + index + ".zypg";
    }

    public static String getStaticCartoonCacheDir() {
        // Gives <cartoon>/.cache/ and creates it if it is missing, so getZypgPath always returns a
        // path whose parent exists.
        String cacheDir = getCartoonDir() + CACHE_SUFFIX + "/";
        if (!FILE.isDirExist(cacheDir)) {
            FILE.createDir(cacheDir);
        }
        return cacheDir;
    }

    public static String getZyhPath(String bookName, String index) {
        if (StringUtils.isNullString(bookName) || StringUtils.isNullString(index)) {
            return "";
        }
        // Each book gets its own folder under the cartoon dir, created here before the path is
        // returned.
        String bookBaseDir = getCartoonDir() + bookName + "/";
        if (!FILE.isDirExist(bookBaseDir)) {
            FILE.createDir(bookBaseDir);
        }

        // Example: ("A", "7") gives <cartoon>/A/A_7.zyh.
        return bookBaseDir + bookName + "_" + index + ".zyh";
    }

    public static String getEpubPath(String bookName, String index) {
        if (StringUtils.isNullString(bookName) || StringUtils.isNullString(index)) {
            return "";
        }
        String bookBaseDir = getCartoonSubDir(bookName);
        if (!FILE.isDirExist(bookBaseDir)) {
            FILE.createDir(bookBaseDir);
        }

        return bookBaseDir + bookName + "_" + index + ".epub";
    }

    public static String joinWithUnderscore(String prefix, String suffix) {
        // ("a", "b") gives "a_b_". The trailing underscore lets an index be appended straight
        // after it.
        return prefix + "_" + suffix + "_";
    }

    public static String appendUnderscore(String prefix) {
        return prefix + "_";
    }

    public static String getChap2Path(int volumeId, int index) {
        // Example: volume 12, index 3 gives <chap>/12_3.chap2.
        return getChapDir() + volumeId + "_" + index + ".chap2";
    }

    public static String getPackPath(int volumeId, int index1) {
        return getChapDir() + volumeId + "_" + index1 + ".pack";
    }

    public static String getDbPath(int id) {
        return getChapLDir() + id + ".db";
    }

    public static String getChapLIndexPath(int id) {
        return getChapLDir() + id + ".ix";
    }

    public static String getCpsPath(String bookId) {
        if (StringUtils.isNullString(bookId)) {
            return "";
        }
        return getZyclDir() + bookId + ".cps";
    }

    public static String getCatalystPath() {
        return getPdfDir() + "catalyst.bin";
    }

    public static String getCartoonDir() {
        // Checks for the cartoon folder and creates it on every call. All other cartoon paths go
        // through here.
        String cartoonDir = getWorkDir() + "cartoon/";
        if (!FILE.isDirExist(cartoonDir)) {
            FILE.createDir(cartoonDir);
        }
        return cartoonDir;
    }

    public static String getCartoonSubDir(String bookName) {
        return getCartoonDir() + bookName + "/";
    }

    public static String getBaseDir() {
        String cartoonDir = getCartoonDir();
        // getCartoonDir has already created this folder, so this check only matters if the folder
        // is removed between the two calls.
        if (!FILE.isDirExist(cartoonDir)) {
            FILE.createDir(cartoonDir);
        }

        return cartoonDir + ".base/";
    }

    public static String getExternalAppDir() {
        // Returns null, not "", when external storage is unavailable. Unlike getWorkDir, the
        // result has no trailing separator.
        if (SDCARD.isExternalStorageAvailable())
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + APP_DIR_NAME;
        return null;
    }

    public static String getSharedPrefsDir() {
        return sharedPrefsDir;
    }

    /**
     * A fixed path in a mutable public static field, so callers can reassign it.
     */
    public static String sharedPrefsDir = "/data/data/com.torbedor.read/shared_prefs/";

    public static String getDatabasesDir() {
        return databasesDir;
    }

    public static String databasesDir = "/data/data/com.torbedor.read/databases/";

    public static String getSharedPrefsXmlPath(String name) {
        return getSharedPrefsDir() + name + ".xml";
    }

    public static String getDataDataRoot() {
        // Built from the running package name, so every private-data path follows the installed
        // package.
        return "/data/data/" + AppFacade.getPackageName() + "/";
    }

    public static String getDataPluginsDir() {
        return getDataDataRoot() + "plugins/";
    }

    public static String getDataAppDir() {
        return getDataDataRoot() + APP_DIR_NAME + "/";
    }

    public static String getPluginRootDir() {
        // Stores a fresh storage root into the shared storageDir field as a side effect.
        storageDir = SDCARD.getStorageDir();
        return storageDir + APP_DIR_NAME + "/plugins/";
    }

    public static String getMtDir() {
        return getDataDataRoot() + "mt/";
    }

    // negative hash codes are written with an "e" prefix instead of a minus sign
    public static String getHashName(String str) {
        // Negative hash codes are written with an "e" prefix instead of a minus sign. For example,
        // a hashCode of -42 gives "e42" and 42 gives "42".
        int hashCode = str.hashCode();
        if (hashCode < 0) {
            return "e" + Math.abs(hashCode);
        }
        return "" + str.hashCode();
    }

    public static String getRootNoMediaPath() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/.nomedia";
    }

    public static String getStoreNavDataPath() {
        return getBackupDir() + "store_nav_data";
    }

    public static String getUpdatePath(String path) {
        return path + "update";
    }

    public static String getCoverImagePath(String fileName) {
        return getCoverDir() + fileName + ".jpg";
    }

    public static String getCoverPathForName(String fileName) {
        return getCoverImageByName(fileName);
    }

    public static String getBookNameNoQuotation(String bookName) {
        if (bookName == null) {
            return "";
        }
        // Strips a matching pair of "<<" and ">>" wrappers. For example, "<<Title>>" gives
        // "Title". A name with only one side of the pair is returned unchanged.
        if (bookName.startsWith("<<") && bookName.endsWith(">>"))
            return bookName.substring(2, bookName.length() - 2);
        // Also strips the CJK double angle brackets U+300A and U+300B, which take one character on
        // each side.
        if (bookName.startsWith("\u300a") && bookName.endsWith("\u300b"))
            return bookName.substring(1, bookName.length() - 1);
        return bookName;
    }

    public static void createAllDirs() {
        FILE.createDir(getWorkDir());
        FILE.createDir(getBooksDir());
        FILE.createDir(getBooksWifiDir());
        FILE.createDir(getChapDir());
        FILE.createDir(getChapLDir());
        FILE.createDir(getEsnDir());
        FILE.createDir(getEbsnDir());
        FILE.createDir(getCacheDir());
        FILE.createDir(getCoverDir());
        FILE.createDir(getFontDir());
        FILE.createDir(getSkinsDir());
        FILE.createDir(getBackupDir());
        FILE.createDir(getDataBooksDir());
        FILE.createDir(getDataCoverDir());
        FILE.createDir(getDataChapDir());
        FILE.createDir(getDataTmpDir());
        FILE.createDir(getDataChapLDir());
        FILE.createDir(getImageSaveDir());
        FILE.createDir(getOpenFailDir());
        FILE.createDir(getBetaTmpDir());
        FILE.createDir(getPdfDir());
        FILE.createDir(getPdfDataDir());
        FILE.createDir(getPdfPluginDir());
        FILE.createDir(getTmpShareDir());
        FILE.createDir(getRecommendDir());
        FILE.createDir(getIDownDir());
        FILE.createDir(getLogsDir());
        // The root .nomedia marker is deleted, while the cover folder keeps its own .nomedia,
        // which createEmptyFile creates below. Together these leave the cover folder carrying a
        // .nomedia marker and the app root without one.
        FILE.delete(getRootNoMediaPath());
        FILE.createEmptyFile(getCoverNoMediaPath());
        FILE.createDir(getNoteBook());
        FILE.createDir(getMtDir());
        FILE.createDir(getDalvikCacheDir());
        FILE.createDir(getSortDir());
        // getReadResDir and getRecDir are created last. getRecDir goes through getAppFilesRoot, so
        // this call may also resolve and cache externalFilesDir.
        FILE.createDir(getReadResDir());
        FILE.createDir(getFeedbackDir());
        FILE.createDir(getRecDir());
    }


    public static String getGuideFilePath() {
        return PATH.getBackupDir() + "guide.gd";
    }

    public static String getBackupDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/backup/";
    }

    public static String getOpenFailDir() {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/books/.openfail/";
    }

    public static String getOpenFailFile(String key) {
        // Uses the MD5 of the key as the file name, so any string key maps to a fixed-length name.
        return getOpenFailDir() + MD5.getMD5(key);
    }

    public static String getBookHhcPath(String bookpath) {
        String temp = getCacheDir();
        // Books stored in private storage keep their cache in the private tmp folder, and others
        // use the shared tmp folder. The chosen folder is created before the path is returned.
        if (isDataDataPath(bookpath))
            temp = getDataTmpDir();
        FILE.createDir(temp);
        // The file size is added to the path before hashing, so the same path with a new size maps
        // to a new .hhc file.
        return temp + MD5.getMD5(bookpath + FILE.getSize(bookpath)) + ".hhc";
    }

    public static String getBookXrfPath(String bookpath) {
        return getBookCachePath(bookpath) + ".xrf";
    }

    public static String getCacheFileByHash(String path) {
        String hcode = "generateName";
        try {
            // A null path throws here and the exception is swallowed, so the name stays the
            // "generateName" literal. A negative hash keeps its minus sign, for example "i-42".
            hcode = "i" + String.valueOf(path.hashCode());
        } catch (Exception e) {
        }
        return getCacheDir() + hcode;
    }

    public static String getBookXcfPath(String bookpath) {
        return getBookCachePath(bookpath) + ".xcf";
    }

    public static String getBookCachePath(String bookpath) {
        String temp = getCacheDir();
        if (isDataDataPath(bookpath))
            temp = getDataTmpDir();
        FILE.createDir(temp);
        // Only .ebk3 books, matched without regard to case, are keyed by path alone. Other books
        // add the file size, as getBookHhcPath does. The literal "4" is appended before the
        // extensions that getBookXrfPath, getBookXcfPath and getBookCacheFile add.
        if (bookpath.toLowerCase().endsWith(".ebk3"))
            return temp + MD5.getMD5(bookpath) + "4";
        return temp + MD5.getMD5(bookpath + FILE.getSize(bookpath)) + "4";
    }

    public static boolean isDataDataPath(String filePath) {
        // A null path counts as not private, so it selects the shared cache folder.
        if (filePath == null)
            return false;
        return filePath.startsWith("/data/data/");
    }

    public static int parseIndexFromFileName(String filepath) {
        int i = 0;
        try {
            // Reads the text between the last char with code 95 and the last '.' as an int. Any
            // exception, including a missing '.' or text that is not numeric, leaves the result at
            // 0.
            int j = filepath.lastIndexOf(95);
            int k = filepath.lastIndexOf('.');
            i = Integer.parseInt(filepath.substring(j + 1, k));
        } catch (Exception e) {
        }

        return i;
    }

    public static int parseIndexFromPath(String filepath) {
        int i = 0;
        try {
            // Reads the text between the last char with code 47 and the last char with code 95. It
            // returns 0 on any parse or index exception, so 0 cannot be told apart from a real
            // index 0.
            int j = filepath.lastIndexOf(47);
            int k = filepath.lastIndexOf(95);
            i = Integer.parseInt(filepath.substring(j + 1, k));

        } catch (Exception e) {
        }
        return i;
    }

    public static String getBookCacheFile(String bookpath) {
        return getBookCachePath(bookpath) + ".cache";
    }

    public static String getCacheMd5Path(String key) {
        return getCacheDir() + MD5.getMD5(key);
    }

    /**
     * Used as the folder name for getStaticCartoonCacheDir, giving "<cartoon>/.cache/".
     */
    public static final String CACHE_SUFFIX = ".cache";

    public static String appendTmpSuffix(String path) {
        return path + ".tmp";
    }

    public static String getWebSecondDataPath() {
        return getBackupDir() + "web_second_data";
    }

    public static String getThbrkTriPath() {
        return getReadResDir() + "thbrk.tri";
    }

    public static String getReadResDir() {
        return getDataDataRoot() + "readRes/";
    }

    public static String getNewApkPath() {
        return getCacheDir() + "Storyroom_new.apk";
    }

    public static String getTmpApkPath(String versionStr) {
        return SDCARD.getStorageDir() + APP_DIR_NAME + "/tmp/" + versionStr + ".apk";
    }

    public static String getBaiduConfigBackupPath() {
        return getCacheDir() + "config_baidu.bak";
    }

    public static String getZyclDir() {
        // Checks for the folder and creates it on each call, just as getCartoonDir does.
        String path = getCartoonDir() + ".zycl/";
        if (!FILE.isExist(path))
            FILE.createDir(path);
        return path;
    }

    public static String getRecDir() {
        return getAppFilesRoot() + "/rec" + File.separator;
    }

    public static boolean isChap2File(String path) {
        // Needs an underscore after the first character and the .chap2 ending. For example,
        // "12_3.chap2" matches, but "_3.chap2" and "123.chap2" do not.
        return path.indexOf("_") > 0 && path.endsWith(".chap2");
    }

    public static String convertCapToChap2(int volume, String path) {
        if (path == null) {
            return "";
        }
        // Keeps everything before the first ".cap" and replaces the rest. For example,
        // "/x/12_3.cap" gives "/x/12_3.chap2". Returns "" when the path is null or has no ".cap".
        int capIndex = path.indexOf(".cap");
        if (capIndex < 0) {
            return "";
        }
        return path.substring(0, capIndex) + ".chap2";
    }

    public static String getConfJsonName() {
        return "conf.json";
    }

    public static String withConfJsonName(String path) {
        return path + getConfJsonName();
    }
}
