// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * How this stand-in answers: later on the main thread, never inside the call; a load with an
 * empty ad unit id fails, any other fills.
 */
public final class StandIn {
    private StandIn() {
    }

    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The error of a load for this ad unit id, or null when the load fills. */
    public static LoadAdError error(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() ? new LoadAdError("Invalid request: empty ad unit id") : null;
    }

    public static <AdT> void load(String adUnitId, AdLoadCallback<AdT> callback, AdT ad) {
        later(() -> {
            LoadAdError error = error(adUnitId);
            if (error == null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(error);
            }
        });
    }
}
