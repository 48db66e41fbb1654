package com.valrebex.MateriPengantarFilsafat.config;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valrebex.MateriPengantarFilsafat.ConsentSDK;
import com.valrebex.MateriPengantarFilsafat.SettingsClasse;

/**
 * The interstitial's click count shared by the screens, and the banner.
 */
public class admob1 {
    /**
     * Clicks counted across the screens since the last interstitial.
     */
    public static int mCount = 0;
    /**
     * The count at which a click shows the interstitial.
     */
    public static int nbShowInterstitial = 3;

    public static void admobBannerCall(Activity activity, FrameLayout adContainerView) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(SettingsClasse.admBanner);
        adView.setAdSize(AdSize.BANNER);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        adView.loadAd(ConsentSDK.getAdRequest(activity));
    }
}
