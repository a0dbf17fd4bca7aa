/*
 * Classifies the locale in the app's resource configuration as simplified Chinese, traditional
 * Chinese or another language. It also exposes the app language code reported by LanguageManager.
 */
package locale;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import com.torbedor.iReader.app.APP;

import app.util3.LanguageManager;

import java.util.Locale;

public class LocaleUtil {

    public final static int SIMPLIFIED = 1;//简体
    public final static int TRADITIONAL = 2;//繁体
    public final static int OTHER_LANGUAGE = 3;//其它语言

    /**
     * 是否为繁体中⽂文（非简体的语言都按繁体处理）
     */
    public static boolean isTraditionalChinese() {
        // Every type other than SIMPLIFIED, including OTHER_LANGUAGE, is folded into TRADITIONAL.
        // A non-Chinese locale therefore returns true.
        int type = getLanguageType();
        if (type != SIMPLIFIED) {
            type = TRADITIONAL;
        }
        return type == TRADITIONAL;
    }

    /**
     * 获取当前语言类型
     */
    public static int getLanguageType() {
        Locale locale;
        // A missing configuration or locale leaves this default of SIMPLIFIED.
        int type = SIMPLIFIED;
        Configuration configuration = APP.getResources().getConfiguration();
        if (configuration == null) {
            return type;
        }
        // From Android N the first entry of the locale list is the primary locale. Earlier
        // releases expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localelist = configuration.getLocales();
            locale = localelist.size() > 0 ? localelist.get(0) : null;
        } else {
            locale = configuration.locale;
        }
        if (locale != null) {
            if (Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
                String country = locale.getCountry();
                String script = locale.getScript();
                // Only Chinese with country CN and a script other than Hant counts as simplified.
                // For example zh-TW, zh-Hant-CN, and zh with no country all give TRADITIONAL.
                if (Locale.SIMPLIFIED_CHINESE.getCountry().equalsIgnoreCase(country) && !"Hant".equalsIgnoreCase(script)) {
                    type = SIMPLIFIED;
                } else {//中⽂繁体
                    type = TRADITIONAL;
                }

            } else {
                type = OTHER_LANGUAGE;
            }
        }
        return type;
    }

    /** The app's language as language-country, e.g. "th-th". */
    public static String getLanguage() {
        return LanguageManager.detectAppLanguage();
    }
}
