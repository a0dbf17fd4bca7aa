// Stand-in for the SensorsData analytics SDK (as the app names it, com.torbedor.analytics.SensorsDataAPI).
// It is not on Maven Central. Events and profiles are dropped: nothing is sent outside the app;
// the login id and the super properties are kept in memory, as the app reads them back.
package com.torbedor.analytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class SensorsDataAPI {

    public interface SensorsDataDynamicSuperProperties {
        JSONObject getDynamicSuperProperties();
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private String loginId;
    private final JSONObject superProperties = new JSONObject();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void login(String id) {
        loginId = id;
    }

    public String getLoginId() {
        return loginId;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (properties == null) return;
        try {
            for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException ignored) {
        }
    }

    public synchronized JSONObject getSuperProperties() {
        try {
            return new JSONObject(superProperties.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties properties) {
    }

    public void registerDynamicSuperPropertiesTech(SensorsDataDynamicSuperProperties properties) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackTech(String level, String subType, String eventName, JSONObject properties, long time, String category) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void flush() {
    }
}
