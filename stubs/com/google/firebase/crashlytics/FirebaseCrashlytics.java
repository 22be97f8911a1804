// Stand-in for Firebase Crashlytics, which no registry here serves: only the members this app calls.
// It collects and sends nothing; its core keeps the data-collection setting.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;

public class FirebaseCrashlytics {
    public final CrashlyticsCore core;

    public FirebaseCrashlytics(FirebaseApp app) {
        core = new CrashlyticsCore(new DataCollectionArbiter(app));
    }
}
