/*
 * Splash screen that counts percent upward on a background Timer, then opens MainActivity1 and
 * finishes, while it shows a native ad in the template view once the SDK is ready. The Timer
 * thread owns the counter i and hands each value to the UI thread for the text. loadAd retries
 * itself through a 10 s countdown after any failure, and an ad that arrives after the activity is
 * destroyed is released instead of shown.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends AppCompatActivity{
    private static final String TAG = "--->Native Ad";
    /**
     * Its only effect here is that video ads start unmuted while it is true, since setStartMuted
     * receives its negation.
     */
    private static final boolean DEVELOPER_MODE = true;

    private ProgressBar progressBar;
    /**
     * Read and incremented only on the Timer thread.
     */
    private int i = 0;
    /**
     * Cancelled both when the count completes and in onDestroy.
     */
    private Timer timer;
    TextView textView;

    private TemplateView template;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgress(0);

        textView = findViewById(R.id.textView);
        // Starts empty; the first tick runs at once, because the delay is 0, and writes 0%.
        textView.setText("");

        template = findViewById(R.id.template_native_splash);

        timer = new Timer();
        // The task runs on the Timer's own thread, not the UI thread, so the text change goes
        // through runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 100 ticks at 100 ms each give about 10 s before navigation.
                if (i < 100) {
                    // The UI thread is handed this tick's value, not the counter itself.
                    int percent = i;
                    runOnUiThread(()-> {
                        // Perbarui teks di TextView
                        textView.setText(percent + "%");
                    });
                    // Perbarui progress bar
                    progressBar.setProgress(i);
                    i++;
                } else {
                    // Batalkan timer setelah selesai
                    timer.cancel();

                    // Intent ke aktivitas lain setelah timer selesai
                    Intent intent = new Intent(SplashScreen.this, MainActivity1.class);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so back does not return to
                    // it.
                    finish();
                }
            }
        }, 0, 100); // Task dijadwalkan untuk berjalan setiap 100 milidetik

        // The native ad request waits until SDK initialization reports ready.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG, "Google SDK Initialized");
                loadAd();
            }
        });
    }

    /**
     * The countdown stops with the splash, so a splash that is left early opens nothing.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Requests one native ad; on failure it retries every 10 s until the splash has finished.
     */
    private void loadAd() {
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(!DEVELOPER_MODE)
                .build();

        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        AdLoader adLoader = new AdLoader.Builder(this, SettingsClasse.IKLAN_NATIVE)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        Log.d(TAG, "Native Ad Loaded");
                        // The load is asynchronous and can complete after the user has left; the
                        // ad is destroyed rather than bound to a view of a dead activity.
                        if(isDestroyed()) {
                            ad.destroy();
                            Log.d(TAG, "Native Ad Destroyed");
                            return;
                        }

                        // Video callbacks are attached only to ads with video content, and they
                        // only log.
                        if(ad.getMediaContent().hasVideoContent()){
                            ad.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                                @Override
                                public void onVideoStart() {
                                    super.onVideoStart();
                                    Log.d(TAG, "Video Started");
                                }

                                @Override
                                public void onVideoPlay() {
                                    super.onVideoPlay();
                                    Log.d(TAG, "Video Played");
                                }

                                @Override
                                public void onVideoPause() {
                                    super.onVideoPause();
                                    Log.d(TAG, "Video Paused");
                                }

                                @Override
                                public void onVideoEnd() {
                                    super.onVideoEnd();
                                    Log.d(TAG, "Video Finished");
                                }

                                @Override
                                public void onVideoMute(boolean isMuted) {
                                    super.onVideoMute(isMuted);
                                    Log.d(TAG, "Video Mute : "+isMuted);
                                }
                            });
                        }

                        // Uses the default style; the template becomes visible only once an ad
                        // arrives.
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                        template.setStyles(styles);
                        template.setVisibility(View.VISIBLE);
                        template.setNativeAd(ad);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, "Native Ad Failed To Load");
                        // Hidden on failure so no empty ad slot shows during the wait.
                        template.setVisibility(View.GONE);

                        long seconds_in_milli = 1000;
                        // Ten seconds, ticking once per second: each tick logs the whole seconds
                        // left, and onFinish starts the retry.
                        new CountDownTimer(seconds_in_milli*10, seconds_in_milli) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                Log.d(TAG, "Sec : "+millisUntilFinished/seconds_in_milli);
                            }

                            @Override
                            public void onFinish() {
                                Log.d(TAG, "Reloading Native Ad");
                                // Retries with a fresh loader while the splash is open.
                                if (!isDestroyed()) {
                                    loadAd();
                                }
                            }
                        }.start();
                    }
                }).withNativeAdOptions(nativeAdOptions).build();

        // A plain request, unlike the interstitial, whose request comes from ConsentSDK.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
