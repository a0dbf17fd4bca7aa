/*
 * Data holder for one region, with ISO code, country name and dial code. getLocalizedName returns
 * an app string resource for ten known ISO codes and otherwise the stored country name.
 * RegionConfig builds these objects in code and also restores them through Gson.
 */
package account;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class Region { //国家地区代码(国家代码  国别)
    public String code; //国别
    public String countryName; //国家名称
    public String dialCode; //国家代码

    /**
     * Parameters come in dial-code, name, ISO-code order, which is not the field order;
     * RegionConfig relies on this order.
     */
    public Region(String dialCode, String countryName, String code) {
        this.code = code;
        this.countryName = countryName;
        this.dialCode = dialCode;
    }

    /**
     * Leaves every field null; used when instances are built empty or filled through setters.
     */
    public Region() {
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    /**
     * Comparison ignores case, so "jp" also matches; a null code matches none of the checks and
     * falls through to countryName.
     */
    public String getLocalizedName() {
        //在这里走本地国际化把
        if ("TW".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_tw);
        }
        if ("HK".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_hk);
        }
        if ("SG".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_sg);
        }
        if ("MY".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_my);
        }
        if ("MO".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_mo);
        }
        if ("JP".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_jp);
        }
        if ("KR".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_kr);
        }
        if ("RU".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_ru);
        }
        if ("IN".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_in);
        }
        if ("US".equalsIgnoreCase(code)) {
            return APP.getString(R.string.region_code_us);
        }
        return countryName;
    }
}
