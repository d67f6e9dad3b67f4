// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served here): an
// analytics service, not rebuilt. It logs each screen and event it receives under the tag
// "FirebaseAnalytics" and sends nothing.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private boolean enabled;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
        Log.i(TAG, "collection " + (enabled ? "enabled" : "disabled"));
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        if (enabled) {
            Log.i(TAG, "screen " + screenName);
        }
    }

    public void logEvent(String name, Bundle params) {
        if (enabled) {
            TreeMap<String, Object> values = new TreeMap<>();
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
            Log.i(TAG, "event " + name + " " + values);
        }
    }
}
