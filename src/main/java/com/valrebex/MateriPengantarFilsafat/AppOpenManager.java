/*
 * Shows an app-open ad whenever an activity starts while a loaded ad waits, then loads another.
 * The constructor registers for lifecycle callbacks and starts the first load. The load callback
 * stores the ad, onActivityStarted shows it, and either full-screen outcome calls next, which
 * clears the ad and the flag and fetches again. onActivityStarted is the only lifecycle callback
 * here that does anything.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Follows the app's activities: when one comes to the front and an app-open ad is ready, shows
 * it, then loads the next.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppOpenManager";
    private final Application application;
    private AppOpenAd appOpenAd;
    /**
     * Set just before show and cleared in next, so an activity that starts while the ad covers the
     * screen does not show it a second time.
     */
    private boolean isShowingAd = false;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    private void fetchAd() {
        AppOpenAd.load(application, SettingsClasse.AD_UNIT_ID, ConsentSDK.getAdRequest(application),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // No new load is started on failure, so appOpenAd stays null and
                        // onActivityStarted returns early from then on.
                        Log.d(TAG, loadAdError.getMessage());
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (appOpenAd == null || isShowingAd) {
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                next();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                next();
            }
        });
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    /**
     * Runs both when the ad is dismissed and when it fails to show, so the used ad is dropped and
     * a fresh one is requested either way.
     */
    private void next() {
        appOpenAd = null;
        isShowingAd = false;
        fetchAd();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
