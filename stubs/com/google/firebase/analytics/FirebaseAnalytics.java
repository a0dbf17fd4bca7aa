// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics). The AAR served on
// Maven Central (play-services-measurement-api) needs firebase-common, components, installations,
// guava and Kotlin 2 at compile time, and a configured FirebaseApp and Play services at run time.
// Nothing is sent: events and user properties are dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setUserProperty(String name, String value) {
    }
}
