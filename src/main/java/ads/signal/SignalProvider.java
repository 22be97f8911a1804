/*
 * Turns a SignalType into a request key and an ad format, then starts asynchronous QueryInfo
 * generation. generateSignal only derives the key and delegates to generate. generate builds a
 * fresh AdRequest and hands the result to a SignalCallback bound to that key.
 */
package ads.signal;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import ads.scar.SignalGenerator;
import ads.scar.SignalHolder;
import ads.scar.SignalListener;
import ads.scar.request.AdRequestBuilder;
import ads.scar.types.SignalType;

public final class SignalProvider extends SignalGenerator {
    public final AdRequestBuilder requestBuilder;

    public SignalProvider(AdRequestBuilder adRequestBuilder) {
        this.requestBuilder = adRequestBuilder;
    }

    @Override
    public final void generateSignal(Context context, SignalType signalType, com.unity3d.scar.adapter.common.a_2 scarAdMetadata, SignalListener signalListener) {
        int ordinal = signalType.ordinal();
        // Ordinal 0 maps to the interstitial key, 1 to rewarded, and 2 to banner; any other
        // ordinal yields an empty key. For example, a type with ordinal 1 produces
        // "gmaScarBiddingRewardedSignal".
        generate(context,
                ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? "" : "gmaScarBiddingBannerSignal" : "gmaScarBiddingRewardedSignal" : "gmaScarBiddingInterstitialSignal",
                signalType,
                scarAdMetadata,
                signalListener);
    }

    @Override
    public final void generate(Context context, String requestKey, SignalType signalType, com.unity3d.scar.adapter.common.a_2 scarAdMetadata, SignalListener signalListener) {
        AdRequest request = this.requestBuilder.createRequestBuilder().build();
        // Each call gets its own holder wrapping the given metadata and listener, with null passed
        // in the second position.
        SignalCallback signalCallback = new SignalCallback(requestKey, new SignalHolder<>(scarAdMetadata, null, signalListener));
        int ordinal = signalType.ordinal();
        // Uses the same ordinal order as the key mapping, so key and format always match; unmapped
        // ordinals fall back to AdFormat.UNKNOWN.
        QueryInfo.generate(context,
                ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? AdFormat.UNKNOWN : AdFormat.BANNER : AdFormat.REWARDED : AdFormat.INTERSTITIAL,
                request,
                signalCallback);
    }
}
