/*
 * Receives the outcome of one QueryInfo generation for a single request key. Success stores the
 * query string under that key in the holder's result and, when a metadata holder is present, the
 * QueryInfo object too. Failure records only the error message. Both paths then decrement a field
 * of the shared group under the group's lock and run the group's stored Runnable once that value
 * reaches zero or below.
 */
package ads.signal;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import java.util.Map;

import ads.scar.SignalHolder;

public final class SignalCallback extends QueryInfoGenerationCallback {
    /**
     * Key under which this request's query string and QueryInfo are filed in the result and
     * metadata maps.
     */
    public final String requestKey;
    public final SignalHolder signalHolder;

    public SignalCallback(String requestKey, SignalHolder signalHolder) {
        this.requestKey = requestKey;
        this.signalHolder = signalHolder;
    }

    @Override
    public final void onFailure(String errorMessage) {
        SignalHolder signalHolder = this.signalHolder;
        // No signal entry is written for this key on failure, so the signals map simply lacks it.
        signalHolder.result.errorMessage = errorMessage;
        com.unity3d.scar.adapter.common.a_2 group = signalHolder.group;
        // Holding the group's monitor makes the decrement and comparison one step, so callbacks on
        // different threads cannot read the same value; because the test is "<= 0", any further
        // callback after zero also runs the Runnable.
        synchronized (group) {
            // Run the completion callback once no signals are pending
            if (--group.a <= 0) {
                Runnable onDone = group.b;
                if (onDone != null) {
                    onDone.run();
                }
            }
        }
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        String query = queryInfo.getQuery();
        SignalHolder signalHolder = this.signalHolder;
        String key = this.requestKey;
        // The query is stored before the group is decremented so that whatever the completion
        // Runnable reads already contains this key.
        signalHolder.result.signals.put(key, query);
        com.google.ads.mediation.applovin.b_2 queryInfoMetadata = signalHolder.queryInfoMetadata;
        // The QueryInfo object itself is kept only when a metadata holder exists.
        if (queryInfoMetadata != null) {
            ((Map) queryInfoMetadata.a).put(key, queryInfo);
        }
        com.unity3d.scar.adapter.common.a_2 group = signalHolder.group;
        synchronized (group) {
            // Run the completion callback once no signals are pending
            if (--group.a <= 0) {
                Runnable onDone = group.b;
                if (onDone != null) {
                    onDone.run();
                }
            }
        }
    }
}
