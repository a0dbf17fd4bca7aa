/*
 * Keeps a static insertion-ordered map from dial code to Region. getRegions fills it once from
 * private preferences "sp_region_config", or from a built-in list of eleven regions when nothing
 * is saved. saveRegions replaces the map with a server list and saves it as JSON. A non-empty
 * cache is returned as is, and clearRegionCache forces the next getRegions call to read again.
 * bindCurrentRegion picks the region to show from the login region, then the app language, then
 * the first entry.
 */
package account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.CountryCode;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.account.SolutionLanguageConfig;
import app.util.StringUtils;
import app.util3.LanguageManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
* 国家地区代码(国家代码  国别)
*/
public class RegionConfig {
    public static final String REGION_CONFIG_KEY = "region_config";
    /**
     * Insertion order matters: bindCurrentRegion falls back to the first entry.
     */
    public static LinkedHashMap<String, Region> regionCache;
    /**
     * 默认地区的电话区号
     */
    public static final String[] DIAL_CODES = new String[]{"+852", "+853", "+886", "+65", "+60", "+66",
            "+62", "+91", "+84", "+63", "+82"
    };

    /**
     * Clears and reuses an existing map rather than replacing it, so callers holding the map
     * returned by getRegions see the change.
     */
    public static void initRegionCache() {
        if (regionCache == null) {
            regionCache = new LinkedHashMap<>();
        } else {
            regionCache.clear();
        }
    }

    public static Map<String, Region> getRegions() {
        if (regionCache != null && !regionCache.isEmpty()) {
            return regionCache;
        }
        String regionJson = getPrefs().getString(REGION_CONFIG_KEY, "");
        if (StringUtils.isNullString(regionJson)) {
            //兜底写死
            loadDefaultRegions();
        } else {
            // The anonymous TypeToken keeps the generic type, so Gson builds a LinkedHashMap with
            // Region values rather than plain maps.
            Type type = new TypeToken<LinkedHashMap<String, Region>>() {
            }.getType();
            regionCache = (LinkedHashMap<String, Region>) new Gson().fromJson(regionJson, type);
        }
        return regionCache;
    }

    public static SharedPreferences getPrefs() {
        return APP.getAppInstance().getSharedPreferences("sp_region_config", Context.MODE_PRIVATE);
    }

    /**
     * 写死默认的地区列表
     */
    public static void loadDefaultRegions() {
        try {
            initRegionCache();
            int[] mCountryName = {R.string.region_hk, R.string.region_am, R.string.region_tw, R.string.region_sp,
                    R.string.region_my, R.string.region_th, R.string.region_id, R.string.region_in, R.string.region_vn, R.string.region_ph,
                    R.string.region_kr};
            String[] mCountryIso = {"HK", "MO", "TW", "SG", "MY", "TH", "ID", "IN", "VN", "PH", "KR"};
            // 11 matches the length of all three arrays; an index error would be caught below and
            // leave a partly filled cache.
            for (int i = 0; i < 11; i++) {
                Region region2 = new Region(DIAL_CODES[i], APP.getString(mCountryName[i]), mCountryIso[i]);
                regionCache.put(DIAL_CODES[i], region2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveRegions(List<CountryCode> region2List) {
        if (region2List == null || region2List.isEmpty()) {
            return;
        }
        initRegionCache();
        for (CountryCode regionInfo : region2List) {
            // Maps code to dial code, country to name and country_code to ISO code. Entries are
            // keyed by dial code, so a repeated dial code keeps the later entry.
            Region region2 = new Region(regionInfo.getCode(), regionInfo.getCountry(), regionInfo.getCountry_code());
            regionCache.put(regionInfo.getCode(), region2);
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(REGION_CONFIG_KEY, new Gson().toJson(regionCache));
        editor.apply();
        // Clears the same key in the separate SPHelper store; the list now lives only in
        // sp_region_config.
        SPHelper.getInstance().setString(REGION_CONFIG_KEY, null);
    }

    /** Keeps the country (ISO code) the server's common config names for the user. */
    public static void saveCountryCode(String countryCode) {
        getPrefs().edit().putString("country_code", countryCode).apply();
    }

    public static void clearRegionCache() {
        // Leaves the map empty, so the next getRegions call reads preferences or the defaults
        // again.
        if (regionCache != null) {
            regionCache.clear();
        }
    }

    /**
     * Checks the login region first, then the country part of the app language, then the first map
     * entry. The loop stops at the first login-region match; without one, defaultCode keeps the
     * last key whose ISO code matched the language.
     */
    public static void bindCurrentRegion(TextView currentRegion, TextView currentCode) {
        Map<String, Region> allRegions = getRegions();
        boolean existRegion = false;
        String zoneRegion = "";
        String defaultCode = null;
        String appLanguage = LanguageManager.detectAppLanguage();
        if (!TextUtils.isEmpty(appLanguage)) {
            // "zh-TW" yields "TW"; a tag without exactly one hyphen, such as "en", leaves
            // zoneRegion empty.
            String[] region = appLanguage.split("-");
            if (region.length == 2) {
                zoneRegion = region[1].toUpperCase();
            }
        }
        String curLoginCode = SolutionLanguageConfig.getRegion();
        for (String key : allRegions.keySet()) {
            String isoCode = allRegions.get(key).getCode();
            if (curLoginCode.equalsIgnoreCase(isoCode)) {
                currentRegion.setText(allRegions.get(key).getLocalizedName());
                currentCode.setText(allRegions.get(key).getDialCode());
                existRegion = true;
                break;
            } else if (zoneRegion.equalsIgnoreCase(isoCode)) {
                defaultCode = key;
            }
        }
        if (!existRegion) {
            if (!TextUtils.isEmpty(defaultCode)) {
                currentRegion.setText(allRegions.get(defaultCode).getLocalizedName());
                currentCode.setText(allRegions.get(defaultCode).getDialCode());
            } else {
                String firstKey = allRegions.keySet().iterator().next();
                currentRegion.setText(allRegions.get(firstKey).getLocalizedName());
                // Shows the key itself as the code; in both sources that fill the cache, the key
                // is the dial code.
                currentCode.setText(firstKey);
            }
        }
    }
}
