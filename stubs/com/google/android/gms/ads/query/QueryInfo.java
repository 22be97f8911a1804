// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the members this app calls. Nothing loads; every load reports "no fill".
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/** Signals for bidding need the ad server: generation always fails here. */
public class QueryInfo {
    private QueryInfo() {}

    public String getQuery() { return ""; }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("No ad server"));
    }
}
