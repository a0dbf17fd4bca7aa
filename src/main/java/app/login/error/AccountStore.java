package app.login.error;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the last authorisation of each third-party platform in the app's preferences. */
public class AccountStore {
    public static final String PREFS = "third_party_auth";

    public static void saveAuth(Context context, String platform, AuthResult result) {
        saveAuthResult(context, platform, result);
    }

    public static void saveAuthResult(Context context, String platform, AuthResult result) {
        if (context == null || platform == null || result == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(platform + ".token", result.token)
                .putString(platform + ".url", result.url)
                .putString(platform + ".userId", result.userId)
                .putString(platform + ".openId", result.openId)
                .putLong(platform + ".timestamp", result.timestamp)
                .apply();
    }

    /** The stored authorisation of the platform, or null when there is none. */
    public static AuthResult load(Context context, String platform) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(platform + ".url")) {
            return null;
        }
        AuthResult result = new AuthResult(platform);
        result.token = prefs.getString(platform + ".token", null);
        result.url = prefs.getString(platform + ".url", null);
        result.userId = prefs.getString(platform + ".userId", null);
        result.openId = prefs.getString(platform + ".openId", null);
        result.timestamp = prefs.getLong(platform + ".timestamp", 0);
        return result;
    }

    public static void clear(Context context, String platform) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .remove(platform + ".token").remove(platform + ".url").remove(platform + ".userId")
                .remove(platform + ".openId").remove(platform + ".timestamp").apply();
    }
}
