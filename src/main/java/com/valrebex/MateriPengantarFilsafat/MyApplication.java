/*
 * Application entry point that starts the Mobile Ads SDK once per process, ignoring its ready
 * callback, and creates the AppOpenManager before any activity runs.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // It registers itself with the application, so no reference is kept here.
        new AppOpenManager(this);
    }
}
