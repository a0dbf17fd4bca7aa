/*
 * Stores the user's language and region choices in shared preferences and turns a language code
 * into a Locale on a Resources configuration. applyLocaleToResources resolves either a given code
 * or the saved one to a Locale, records it in currentLocale, and writes the configuration into the
 * activity's or the application's resources. languageLabelToCode and toLocalizedLabel convert
 * between picker labels and codes. detectAppLanguage derives a fixed code from the build-edition
 * flags on APP, and updateLocaleIfNeeded and getAppLanguageCode use that code instead of the saved
 * one. The useAdjustedLocale flag carries state from one apply call to the next.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.AppFacade;
import app.util.StringUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.util.Locale;

public class LanguageManager {
    /**
     * Starts as English and is overwritten by every applyLocaleToResources call, so it reflects
     * the last locale applied rather than the saved preference.
     */
    public static Locale   currentLocale;
    static {
        currentLocale = Locale.ENGLISH;
    }

    /**
     * Saves the language selection to shared preferences.
     *
     * @param language Language code to save.
     */
    public static void saveLanguage(String language) {
        // Written under the key that getSavedLanguageOr reads, so the choice takes effect on the
        // next applyLanguage or refreshLanguage.
        SPHelper.getInstance().setString("APP_Language", language);
    }

    /**
     * Set to true whenever a concrete code is applied, and cleared the next time the system option
     * is applied on API 24 or later. That later call then takes the second entry of
     * LocaleList.getAdjustedDefault instead of the display default.
     */
    public static boolean useAdjustedLocale = false;


    public static void saveRegion(String region) {
        // getRegion returns this value exactly as stored, with no upper-casing, unlike its locale
        // fallback.
        SPHelper.getInstance().setString("APP_region", region);
    }

    public static String languageLabelToCode(String label) {  //后期涉及到语言的添加需在此添加KV对
        // Null or empty labels fall back to the system option, just like unknown labels in the
        // default branch.
        if (TextUtils.isEmpty(label)){
            return CODE_SYSTEM;
        }
        switch (label) {
            case LABEL_ENGLISH:
                return CODE_EN_US;
            // Both Chinese labels resolve to the system option rather than to CODE_ZH_CN or
            // CODE_ZH_TW.
            case LABEL_CHINESE_SIMPLIFIED:
                return CODE_SYSTEM;
            case LABEL_CHINESE_TRADITIONAL:
                return CODE_SYSTEM;
            case LABEL_KOREAN:
                return CODE_KO_KR;
            case LABEL_MALAY:
                return CODE_MS_MY;
            case LABEL_HINDI:
                return CODE_HI_IN;
            case LABEL_THAI:
                return CODE_TH_TH;
            case LABEL_ARABIC:
                return CODE_AR_SA;
            case LABEL_INDONESIAN:
                return CODE_IN_ID;
            case LABEL_JAPANESE:
                return CODE_JP_JP;
            case LABEL_VIETNAMESE:
                return CODE_VI_VN;
            case LABEL_SPANISH:
                return CODE_ES_ES;
            case LABEL_FRENCH:
                return CODE_FR_FR;
            case LABEL_RUSSIAN:
                return CODE_RU_RU;
            case LABEL_TAGALOG:
                return CODE_TL_PH;
            case LABEL_PORTUGUESE:
                return CODE_PT_BR;
            default:
                return CODE_SYSTEM;
        }
    }

    public static final String CODE_SYSTEM = "system"; // Default language code
    public static final String CODE_ZH_CN = "zh-cn";  // Simplified Chinese
    public static final String CODE_ZH_TW = "zh-tw";  // Traditional Chinese
    public static final String CODE_KO_KR = "ko-kr";  // Korean
    public static final String CODE_MS_MY = "ms-my";  // Malay
    public static final String CODE_HI_IN = "hi-in";  // Hindi
    public static final String CODE_AR_SA = "ar-sa";  // Arabic
    public static final String CODE_IN_ID = "in-id";  // Indonesian
    public static final String CODE_JP_JP = "jp-jp";  // Japanese
    public static final String CODE_VI_VN = "vi-vn";  // Vietnamese
    public static final String CODE_ES_ES = "es-es";  // Spanish
    public static final String CODE_FR_FR = "fr-fr";  // French
    public static final String CODE_RU_RU = "ru-ru";  // Russian
    public static final String CODE_EN_US = "en-us";  // English
    public static final String CODE_TH_TH = "th-th";  // Thai
    public static final String CODE_TL_PH = "tl-ph";  // Tagalog
    public static final String CODE_PT_BR = "pt-br";  // Portuguese

    public static final String LABEL_ENGLISH = "English";
    public static final String LABEL_CHINESE_SIMPLIFIED = "\u7b80\u4f53\u4e2d\u6587";
    public static final String LABEL_CHINESE_TRADITIONAL = "\u7e41\u9ad4\u4e2d\u6587";
    public static final String LABEL_KOREAN = "\ud55c\uad6d\uc5b4";
    public static final String LABEL_MALAY = "Melayu";
    public static final String LABEL_HINDI = "\u0939\u093f\u0928\u094d\u0926\u0940";
    public static final String LABEL_THAI = "\u0e44\u0e17\u0e22";
    public static final String LABEL_ARABIC = "\u0627\u0644\u0639\u0631\u0628\u064a\u0629";
    public static final String LABEL_INDONESIAN = "Indonesia";
    public static final String LABEL_JAPANESE = "\u65e5\u672c\u8a9e";
    public static final String LABEL_VIETNAMESE = "ti\u1ebfng vi\u1ec7t";
    public static final String LABEL_SPANISH = "Espa\u00f1ol";
    public static final String LABEL_FRENCH = "Fran\u00e7ais";
    public static final String LABEL_RUSSIAN = "P\u0443\u0441\u0441\u043a\u0438\u0439";
    public static final String LABEL_TAGALOG = "Tagalog";
    public static final String LABEL_PORTUGUESE = "Portugu\u1ec7s (Brasil)";

    /**
     * Retrieves the region code based on SharedPreferences or locale.
     */
    public static String getRegion() {
        String  lang   = null;
        // A null default means that a missing key and a stored empty string both reach the locale
        // fallback below.
        String  result = SPHelper.getInstance().getString("APP_region", lang);
        if (TextUtils.isEmpty(result)) {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and later, the first entry of the resource locale list is used. Older
                // versions only expose the single deprecated locale field.
                locale = AppFacade.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = AppFacade.getResources().getConfiguration().locale;
            }
            String country  = locale.getCountry();
            // Country is empty for language-only locales such as Locale.ENGLISH, and those yield
            // "none". Otherwise the code is upper-cased, so a locale built as en_us gives "US".
            if(TextUtils.isEmpty(country)){
                country = "none";
            }else {
                country=country.toUpperCase();
            }
            return country;
        }else {
            return result;
        }

    }

    /**
     * Returns the display label of the saved language.
     *
     * @param defLanguage Label returned when no specific language is saved.
     * @return Localized language label.
     */
    public static String toLocalizedLabel(String defLanguage) {  //后期涉及到语言的添加需在此添加KV对
        String languageCode = getSavedLanguage();
        // Reached when nothing is saved, because getSavedLanguage supplies "" as the default.
        if (TextUtils.isEmpty(languageCode)){
            return defLanguage;
        }
        switch (languageCode) {
            // Both Chinese codes and the system option return the caller's default label, not a
            // label constant.
            case CODE_ZH_TW:
                return defLanguage;
            case CODE_EN_US:
                return LABEL_ENGLISH;
            case CODE_ZH_CN:
                return defLanguage;
            case CODE_ES_ES:
                return LABEL_SPANISH;
            case CODE_VI_VN:
                return LABEL_VIETNAMESE;
            case CODE_KO_KR:
                return LABEL_KOREAN;
            case CODE_FR_FR:
                return LABEL_FRENCH;
            case CODE_HI_IN:
                return LABEL_HINDI;
            case CODE_TH_TH:
                return LABEL_THAI;
            case CODE_AR_SA:
                return LABEL_ARABIC;
            case CODE_IN_ID:
                return LABEL_INDONESIAN;
            case CODE_JP_JP:
            return LABEL_JAPANESE;
            case CODE_MS_MY:
                return LABEL_MALAY;
            case CODE_RU_RU:
                return LABEL_RUSSIAN;
            case CODE_TL_PH:
                return LABEL_TAGALOG;
            case CODE_PT_BR:
                return LABEL_PORTUGUESE;
            case CODE_SYSTEM:
                return defLanguage;
            default:
                break;

        }
        // Any saved code outside the cases above, such as a mistyped value, is shown as English.
        return LABEL_ENGLISH;
    }

    public static String normalizeLanguage(String language) {
        LOG.E("filterAppLanguage", language);
        // Matching is exact and case-sensitive, and only five codes survive. For example, "ES-ES",
        // "fr-fr" and "zh-cn" all become en-us.
        if ( !CODE_ES_ES.equals(language) && !CODE_VI_VN.equals(language) && !CODE_KO_KR.equals(language)
                && !CODE_IN_ID.equals(language) && !CODE_TH_TH.equals(language)){   //获取的语言不为已知语言时，设为英文
            language = CODE_EN_US;
        }
        return language;
    }

    public static String mapShortCodeToLanguage(String shortCode) {
        LOG.E("filterAppLanguage", shortCode);
        // Comparisons ignore case, so "ES" gives es-es. Indonesian matches only "in", the older
        // ISO code that Java's Locale uses, so "id" falls through to en-us.
        if ("es".equalsIgnoreCase(shortCode)) {
            return CODE_ES_ES;
        } else if ("vi".equalsIgnoreCase(shortCode)) {
            return CODE_VI_VN;
        }
        else if ("ko".equalsIgnoreCase(shortCode)) {
            return CODE_KO_KR;
        }
        else if ("in".equalsIgnoreCase(shortCode)) {
            return CODE_IN_ID;
        }  else if ("th".equalsIgnoreCase(shortCode)) {
            return CODE_TH_TH;
        }
        else {
            return CODE_EN_US;
        }
    }

    /**
     * Only the language part is compared, so en_GB and en_US both count. The country is ignored.
     */
    public static boolean isEnglishLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = AppFacade.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = AppFacade.getResources().getConfiguration().locale;
        }
        String currentLocale = locale.getLanguage();
        return "en".equals(currentLocale);
    }

    /**
     * Same check as isEnglishLocale but against "th". It reads application resources, not any
     * activity's configuration.
     */
    public static boolean isThaiLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = AppFacade.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = AppFacade.getResources().getConfiguration().locale;
        }
        String currentLocale = locale.getLanguage();
        return "th".equals(currentLocale);
    }

    /**
     * Updates the locale to match the app edition's language if needed.
     *
     * @param activity The activity to update the locale for.
     */
    public static void updateLocaleIfNeeded(@NonNull Activity activity) {
        // Uses the edition code from the build flags, not the user's saved choice. In the code
        // shown, detectAppLanguage always returns one of its fixed codes.
        String   currentSetString = detectAppLanguage();
        if (StringUtils.isNullString(currentSetString) || CODE_SYSTEM.equalsIgnoreCase(currentSetString)) {
            return;
        }
        Locale   newLocal;
        Resources resources     = activity.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newLocal = resources.getConfiguration().getLocales().get(0);
        } else {
            newLocal = resources.getConfiguration().locale;
        }
        Locale   currentLocale = newLocal;
        String   currentLang   = currentLocale.getLanguage();
        // The test is a prefix match of the full code against the bare language. For example,
        // edition es-es on resources in "es" leaves resources alone, while resources in "en"
        // trigger applyLanguageCode with es-es.
        if (!currentSetString.startsWith(currentLang)) {
            applyLanguageCode(activity, currentSetString);
        }
    }

    /**
     * Retrieves the current application language code.
     *
     * @return The current application language code.
     */
    public static String getAppLanguageCode() {
        // The null check guards the switch, which would throw on a null string.
        String language = detectAppLanguage();
        if (language == null) return CODE_EN_US;

        // Codes outside this list map to en-us. For example, a Traditional Chinese edition yields
        // zh-tw from detectAppLanguage, which is not a case here, so this method returns en-us.
        switch (language) {
            case CODE_EN_US:
                return CODE_EN_US;
            case CODE_KO_KR:
                return CODE_KO_KR;
            case CODE_MS_MY:
                return CODE_MS_MY;
            case CODE_HI_IN:
                return CODE_HI_IN;
            case CODE_TH_TH:
                return CODE_TH_TH;
            case CODE_AR_SA:
                return CODE_AR_SA;
            case CODE_IN_ID:
                return CODE_IN_ID;
            case CODE_JP_JP:
                return CODE_JP_JP;
            case CODE_VI_VN:
                return CODE_VI_VN;
            case CODE_ES_ES:
                return CODE_ES_ES;
            case CODE_FR_FR:
                return CODE_FR_FR;
            case CODE_RU_RU:
                return CODE_RU_RU;
            case CODE_PT_BR:
                return CODE_PT_BR;
            default:
                return CODE_EN_US;
        }
    }

    /**
     * Retrieves the saved language preference, or the given default if none is saved.
     */
    public static String getSavedLanguageOr(String systemDefaultOption) {
        // The key is the one written by saveLanguage. The default is returned only when the key is
        // missing.
        return SPHelper.getInstance().getString("APP_Language", systemDefaultOption);
    }

    public static String detectAppLanguage() {
        // Flags are checked in this order and the first true one wins. If a build sets more than
        // one, the earlier check decides.
        if (APP.isTraditionalChineseEdition()){
            return CODE_ZH_TW;
        }
        if (APP.isSpanishEdition()){
            return CODE_ES_ES;
        }
        if (APP.isThaiEdition()){
            return CODE_TH_TH;
        }
        if (APP.isIndonesianEdition()){
            return CODE_IN_ID;
        }
        if (APP.isPortugueseEdition()){
            return CODE_PT_BR;
        }
        if (APP.isKoreanEdition()){
            return CODE_KO_KR;
        }
        return CODE_EN_US;
    }


    public static void refreshLanguage(Activity activity) {
        // Passes update=false, so only the activity's own resources are changed, not the
        // application's.
        applyLanguage(activity, false);
    }

    /**
     * Retrieves the currently selected language.
     *
     * @return The current language code.
     */
    public static String getCurrentLanguage() {
        // The system option and a missing preference are treated the same, since CODE_SYSTEM is
        // also the default here.
        String lang = getSavedLanguageOr(CODE_SYSTEM);
        if (CODE_SYSTEM.equals(lang)) {
            return getSystemLanguageCode();
        }
        return lang;
    }

    /**
     * Retrieves the language code of the current resources locale.
     *
     * @return The system language code.
     */
    public static String getSystemLanguageCode() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = AppFacade.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = AppFacade.getResources().getConfiguration().locale;
        }
        // The country keeps Locale's upper case and the language keeps its lower case, so a US
        // English locale gives "en-US". An empty country gives something like "en-none". The
        // result is compared with the lowercase CODE_ constants by equals elsewhere, so it matches
        // none of them.
        String country = locale.getCountry();
        if (StringUtils.isNullString(country)) {
            country = "none";
        }
        return locale.getLanguage() + "-" + country;
    }

    /**
     * Applies the saved language to the given activity.
     *
     * @param activity The activity to apply the language to.
     */
    public static void applyLanguage(Activity activity, boolean update) {
        // An empty language makes applyLocaleToResources fall back to the saved preference.
        applyLocaleToResources(activity, update, "");
    }

    /**
     * Applies a specific language code to the activity.
     *
     * @param activity The activity to apply the language to.
     * @param language The language code to apply.
     */
    public static void applyLanguageCode(Activity activity, String language) {
        // A null or empty code here also falls back to the saved preference instead of applying
        // nothing.
        applyLocaleToResources(activity, false, language);
    }

    /**
     * Applies the locale to resources based on a provided or stored language code.
     */
    public static void applyLocaleToResources(Activity activity, boolean update, String language) {
        // A caller's explicit code takes priority. Otherwise the saved preference is used, and
        // when nothing is saved the method returns before touching any resources.
        language = StringUtils.isNullString(language) ? getSavedLanguage() : language;
        if (TextUtils.isEmpty(language)) return;
        // With no activity, the application context's resources are updated instead.
        Context                applicationContext = (null == activity) ? AppFacade.getApplicationContext() : activity;
        Resources              resources          = applicationContext.getResources();
        Configuration          configuration      = resources.getConfiguration();
        Locale                 locale;
        if (!CODE_SYSTEM.equals(language) && !TextUtils.isEmpty(language)) {
            useAdjustedLocale = true;
        }
        if (CODE_SYSTEM.equals(language) || TextUtils.isEmpty(language)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (useAdjustedLocale) {
                    LocaleList adjustedDefault = LocaleList.getAdjustedDefault();
                    // The adjusted default list has the current default first. The second entry is
                    // taken when one exists, and otherwise the display default is used.
                    if (adjustedDefault.size() > 1) {
                        locale = adjustedDefault.get(1);
                    }else {
                        locale = Locale.getDefault(Locale.Category.DISPLAY);
                    }
                    // Clearing the flag here means only the first switch back to system after a
                    // concrete language uses the second list entry. Later system applies use the
                    // display default.
                    useAdjustedLocale = false;
                }else {
                    locale = Locale.getDefault(Locale.Category.DISPLAY);
                }
            } else {
                locale = Locale.getDefault();
            }
            // An English system locale is collapsed to language-only English. For example, en_GB
            // becomes Locale.ENGLISH, and the country is dropped.
            if ("en".equals(locale.getLanguage())) locale = Locale.ENGLISH;
        } else {
            switch (language) {
                case CODE_KO_KR:
                    // Each code is rebuilt as an explicit language and country pair. Note that
                    // jp-jp maps to language "ja", not "jp".
                    locale = new Locale("ko", "KR");
                    break;
                case CODE_MS_MY:
                    locale = new Locale("ms", "MY");
                    break;
                case CODE_HI_IN:
                    locale = new Locale("hi", "IN");
                    break;
                case CODE_TH_TH:
                    locale = new Locale("th", "TH");
                    break;
                case CODE_AR_SA:
                    locale = new Locale("ar", "SA");
                    break;
                case CODE_IN_ID:
                    locale = new Locale("in", "ID");
                    break;
                case CODE_JP_JP:
                    locale = new Locale("ja", "JP");
            break;
                case CODE_VI_VN:
                    locale = new Locale("vi","VN");
                break;
                case CODE_ES_ES:
                    locale = new Locale("es","ES");
                break;
                case CODE_FR_FR:
                    locale = new Locale("fr","FR");
                break;
                case CODE_RU_RU:
                    locale = new Locale("ru","RU");
                break;
                case CODE_TL_PH:
                    locale = new Locale("tl","PH");
                break;
                case CODE_PT_BR:
                    locale = new Locale("pt","BR");
                break;
                case CODE_ZH_TW:
                case CODE_ZH_CN:
                default:
                    // Both Chinese codes and any unrecognised code are applied as Locale.ENGLISH.
                    locale = Locale.ENGLISH;
                    break;
            }
        }
        // This is recorded before the configuration is written, so it is updated even when the
        // update below throws.
        currentLocale = locale;
        // setLocale exists from API 17. Earlier versions only have the public locale field to
        // assign.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        // With update set, the same configuration is also pushed into the application context's
        // resources, using this context's display metrics. A failure there is printed and does not
        // stop the update below.
        if (update) {
            try {
                AppFacade.getApplicationContext().getResources().updateConfiguration(configuration, resources.getDisplayMetrics());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This always runs, so the chosen context's resources get the new locale whether or not
        // update was requested.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

    }

    /**
     * Retrieves the currently saved language code, or an empty string if none is saved.
     */
    public static String getSavedLanguage() {
        // An empty default lets callers tell "nothing saved" apart from an explicit system choice.
        return getSavedLanguageOr("");
    }
}
