/*
 * Holds the user's solution id, language and locale as a lazily created singleton. The first
 * getInstance call reads them from shared preferences. If the solution id or language is still
 * blank, it falls back to a CRC-checked backup file in the backup directory on external storage.
 * updateSolution and updateSolutionAndLocale change the fields and write both stores, while the
 * plain setters change memory only. getRegion derives a region code from a test setting, a stored
 * sales tag, the stored language or the app's region checks.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;

import java.io.UnsupportedEncodingException;

import app.util.StringUtils;

public class SolutionLanguageConfig {
    public static final String REGION_US = "US";
    public static final String REGION_TW = "TW";
    public static final String REGION_ES = "ES";
    public static final String REGION_PT = "PT";
    public static final String REGION_TH = "TH";
    public static final String DEFAULT_SOLUTION_ID = "66";
    public static final String DB_FILE_NAME = "ireadersl.db";
    public static SolutionLanguageConfig instance;
    public String solutionId;
    public String language;
    /**
     * locale starts as an empty string, while solutionId and language stay null until something
     * loads them.
     */
    public String locale = "";

    public static SolutionLanguageConfig getInstance() {
        if (instance == null) {
            instance = new SolutionLanguageConfig();
            instance.initialize(APP.getAppContext());
        }
        return instance;
    }

    // ===================== region ====================
    public static String getRegion() {
        // Order of precedence: dev builds use test_config_area, defaulting to US. Otherwise a
        // non-empty user_sales_tag wins. Otherwise the stored language value itself is returned as
        // the region. Only when that is also empty do the APP checks pick TW, ES, PT or TH in that
        // order, with US as the fallback. Example: an empty tag with language "TH" returns "TH"
        // without consulting APP.
        if (Util.isDevFlavour()) {
            return SPHelper.getInstance().getString("test_config_area", REGION_US);
        }
        String tag = SPHelper.getInstance().getString("user_sales_tag", "");
        if (TextUtils.isEmpty(tag)) {
            if (TextUtils.isEmpty(getInstance().getLanguage())) {
                if (APP.isTwRegion()) {
                    return REGION_TW;
                } else if (APP.isEsRegion()) {
                    return REGION_ES;
                } else if (APP.isPtRegion()) {
                    return REGION_PT;
                } else if (APP.isThRegion()) {
                    return REGION_TH;
                } else {
                    return REGION_US;
                }
            } else {
                return getInstance().getLanguage();
            }
        }
        return tag;
    }

    public static void setSalesTag(String tag) {
        SPHelper.getInstance().setString("user_sales_tag", tag);
    }

    // ===================== load =====================
    public void loadFromPreferences(Context context) {
        // Missing keys load as empty strings, which isValid treats as blank.
        solutionId = SPHelper.getInstance().getString("user_solution_id", "");
        language = SPHelper.getInstance().getString("user_language", "");
        locale = SPHelper.getInstance().getString("user_locale", "");
    }

    public void loadFromFile() {
        if (!SDCARD.isExternalStorageAvailable()) {
            return;
        }

        String path = PATH.getBackupDir() + DB_FILE_NAME;
        // The buffer handed to Common.FileLoadDataCRC is two bytes smaller than the file, and
        // files of two bytes or less are ignored. Example: a 40-byte file gives a 38-byte buffer.
        int fileSize = (int) FILE.getSize(path);
        if (fileSize <= 2) {
            return;
        }

        fileSize -= 2;
        byte[] data = new byte[fileSize];
        int len = 0;
        try {
            len = Common.FileLoadDataCRC(path, data, (int) fileSize);
            if (len < 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String datastr = null;
        try {
            datastr = new String(data, 0, fileSize, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return;
        }
        // Fields are taken by line position, not by key: line one is the solution id, line two the
        // language and an optional line three the locale. Each value is the text after the first
        // '='. Example: "solutionId=66\r\nlanguage=en" sets 66 and en and resets locale to empty.
        // A line with no '=' is used whole, because indexOf returns -1.
        String[] dd = datastr.split("\r\n");
        // A file with fewer than two lines leaves all three fields as they were.
        if (dd.length < 2) {
            return;
        }
        solutionId = dd[0].substring(dd[0].indexOf('=') + 1);
        language = dd[1].substring(dd[1].indexOf('=') + 1);
        if (dd.length >= 3) {
            locale = dd[2].substring(dd[2].indexOf('=') + 1);
        } else {
            locale = "";
        }
    }

    // ===================== save =====================
    public void saveToPreferences() {
        SPHelper.getInstance().setString("user_solution_id", solutionId);
        SPHelper.getInstance().setString("user_language", language);
        SPHelper.getInstance().setString("user_locale", locale);
    }

    public boolean saveToFile() {
        if (!SDCARD.isExternalStorageAvailable()) {
            return false;
        }

        // Writes the three key=value lines joined by CRLF, in the order loadFromFile reads them. A
        // null field is written as the text null.
        String datastr = "solutionId=" + solutionId + "\r\n" + "language=" + language + "\r\n" + "locale=" + locale;

        String path = PATH.getBackupDir() + DB_FILE_NAME;
        byte[] data;
        try {
            data = datastr.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            LOG.E("solution_language", "getBytes error");
            return false;
        }
        // A negative status from the native save counts as failure: the file at path is removed
        // and false is returned.
        if (Common.FileSaveDataCRC(path, data, data.length) < 0) {
            FILE.delete(path);
            return false;
        }

        return true;
    }

    /**
     * Preferences are read first. The backup file is consulted only when the solution id or
     * language is still blank, and what it yields stays in memory until a later save.
     */
    private void initialize(Context context) {
        loadFromPreferences(context);

        // try read from config file
        if (!isValid()) {
            loadFromFile();
        }
    }

    /**
     * Both the solution id and the language must be non-blank; locale is not checked.
     */
    public boolean isValid() {
        if (!StringUtils.isBlank(solutionId) && !StringUtils.isBlank(language))
            return true;
        return false;
    }

    /**
     * Preferences are written before the file, and locale keeps its current value. The result of
     * saveToFile is dropped, so a failed file write still leaves the preferences updated.
     */
    public void updateSolution(String solutionId, String language) {
        this.solutionId = solutionId;
        this.language = language;
        saveToPreferences();
        saveToFile();
    }

    public void updateSolutionAndLocale(String solutionId, String language, String locale) {
        this.solutionId = solutionId;
        this.language = language;
        this.locale = locale;
        saveToPreferences();
        saveToFile();
    }

    /**
     * A blank or null id falls back to DEFAULT_SOLUTION_ID on read, without changing the stored
     * field.
     */
    public String getSolutionId() {
        if (StringUtils.isBlank(solutionId)) {
            return DEFAULT_SOLUTION_ID;
        }
        return solutionId;
    }

    /**
     * The setters change only memory; saveToPreferences or saveToFile must run for a value to
     * persist.
     */
    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
