package app.community;

import android.app.Activity;
import android.content.Context;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.customtabs.CustomTabsUtil;
import app.util3.LanguageManager;

public class CommunityLinks {

    public static final String httpPrefix = "http://";

    /**
     * These route strings are only declared here. Of the constants in this file, openCommunityPage
     * reads just facebookPageUrl, facebookGroupKoUrl and facebookGroupThUrl.
     */
    public static final String vipUrl = "open://vip";
    public static final String storeUrl = "open://store";
    public static final String bookshelfUrl = "open://bookshelf";
    public static final String cloudShelfUrl = "local://cloudshelf";
    public static final String bookListUrl = "local://booklist";
    public static final String shareUrl = "open://share";
    public static final String skinUrl = "open://skin";
    public static final String settingUrl = "open://setting";
    public static final String importUrl = "open://import";
    public static final String nightUrl = "open://night";
    public static final String ratingUrl = "open://rating";
    public static final String feedbackUrl = "open://feedback";
    public static final String moreUrl = "open://more";
    public static final String softUrl = "local://soft";

    public static final String facebookPackage = "com.facebook.katana";
    public static final String facebookOpenUrl = "open://facebook";
    public static final String facebookStoryUrl = "https://www.facebook.com/sample.story/";
    public static final String facebookPageUrl = "https://www.facebook.com/sample.page";
    public static final String facebookPageFbUrl = "fb://page/100000000000001";
    public static final String facebookGroupKoUrl = "https://www.facebook.com/groups/100000000000002";
    public static final String facebookGroupThUrl = "https://www.facebook.com/groups/100000000000003";

    public static final String experienceUrl = "local://experience";
    public static final String gameCenterUrl = "local://gamecenter";
    public static final String downloadUrl = "local://download";
    public static final String pluginUrl = "local://plugin";
    public static final String lbsUrl = "local://lbs";
    public static final String barcodeUrl = "local://barcode";
    public static final String messageUrl = "open://message";


    /**
     * 打开社区页面
     */
    public static void openCommunityPage(Context ctx, boolean support) {
        // startsWith is called on this value directly, so it must not be null.
        String lan = LanguageManager.detectAppLanguage();
        String url;
        // Matching is by prefix with the hyphen, so "zh-CN" and "zh-TW" both take the page
        // address. A bare "zh" or "en-US" falls through to the resource string.
        if (lan.startsWith("zh-")) {
            url = facebookPageUrl;
        } else if (lan.startsWith("ko-")) {
            url = facebookGroupKoUrl;
        } else if (lan.startsWith("th-")) {
            url = facebookGroupThUrl;
        } else {
            url = APP.getString(R.string.facebook_home_url);
        }
        // The cast needs ctx to be an Activity, or a ClassCastException is thrown. When support is
        // true the address opens in a custom tab, otherwise in an ordinary viewer intent.
        CustomTabsUtil.openUrl((Activity) ctx, support, url);
    }

}
