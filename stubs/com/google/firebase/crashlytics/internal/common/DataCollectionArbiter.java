// Stand-in for Firebase Crashlytics' data-collection arbiter, which no registry here serves: the
// fields the app's own CrashlyticsCollectionCoroutine sets, the setting it stores in preferences,
// and the manifest flag that applies while neither is set.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

public class DataCollectionArbiter {
    public static final String PREFERENCE_KEY = "firebase_crashlytics_collection_enabled";

    public final SharedPreferences sharedPreferences;
    public final FirebaseApp firebaseApp;
    public final Object taskLock = new Object();
    public TaskCompletionSource<Void> dataCollectionEnabledTask = new TaskCompletionSource<>();
    public boolean taskResolved;
    public boolean setInManifest;
    public Boolean crashlyticsDataCollectionEnabled;

    public DataCollectionArbiter(FirebaseApp app) {
        firebaseApp = app;
        Context context = app.getApplicationContext();
        sharedPreferences = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        if (sharedPreferences.contains(PREFERENCE_KEY)) {
            crashlyticsDataCollectionEnabled = sharedPreferences.getBoolean(PREFERENCE_KEY, true);
        } else {
            crashlyticsDataCollectionEnabled = readManifestSetting(context);
        }
        synchronized (taskLock) {
            if (isAutomaticDataCollectionEnabled()) {
                dataCollectionEnabledTask.trySetResult(null);
                taskResolved = true;
            }
        }
    }

    /** The manifest's meta-data flag, or null when the manifest does not set it. */
    public Boolean readManifestSetting(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey(PREFERENCE_KEY)) {
                setInManifest = true;
                return info.metaData.getBoolean(PREFERENCE_KEY);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        setInManifest = false;
        return null;
    }

    /** Collection is on unless the stored or manifest setting turns it off. */
    public synchronized boolean isAutomaticDataCollectionEnabled() {
        return crashlyticsDataCollectionEnabled == null || crashlyticsDataCollectionEnabled;
    }
}
