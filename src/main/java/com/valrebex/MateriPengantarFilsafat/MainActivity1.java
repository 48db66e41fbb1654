/*
 * Home screen that cycles a progress bar and offers cards for categories, favorites, articles, two
 * info screens, a dialog and an app-store link, while it runs AdMob consent, a banner and
 * interstitials. onCreate stores itself in the static mContext, wires the views and cards, then
 * starts the consent check and SDK initialization. Once the SDK reports ready, the first
 * interstitial is requested and the banner is attached. The loaded interstitial lives in a static
 * field shared by the load callback and the card listeners: a click shows it when present and asks
 * for a replacement, and showing clears the field so the same ad object is not shown again.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.valrebex.MateriPengantarFilsafat.config.admob1;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity1 extends AppCompatActivity {
    private static final String TAG = "--->Native Ad";
    NativeAd adobj;
    private TemplateView template;
    /**
     * Static so the static createInterstitialAd can build requests without an instance; it refers
     * to the most recently created home activity.
     */
    public static Context mContext;
    /**
     * Assigned in TampilBanner when the SDK is ready, not in onCreate.
     */
    public static FrameLayout adContainerView;

    public static ConsentSDK consentSDK;
    private TextView mTextMessage;
    private BottomNavigationView navigation;
    boolean isNavigationHide = false;
    boolean isSearchBarHide = false;
    private View search_bar;
    private ProgressBar progress_determinate;
    /**
     * Null until a load succeeds, and reset to null when that ad is shown or a load fails; the
     * card listeners test it before showing.
     */
    private static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        // Set before anything else so createInterstitialAd, reached later from the SDK callback
        // and the cards, has a context.
        MainActivity1.mContext = this;
        initComponent();
        menu_depan();

        template = findViewById(R.id.template_native_splash);

        consentSDK = new ConsentSDK.Builder(this)
                .addPrivacyPolicy(SettingsClasse.privacy_policy_url)
                .addPublisherId(SettingsClasse.publisherID)
                .build();
        // The result is ignored; the ad loading below does not wait for it.
        consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
            @Override
            public void onResult(boolean isConsentGiven) {
            }
        });

        // Ads are requested only after the SDK reports ready: this callback loads the first
        // interstitial and then attaches the banner.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG, "Google SDK Initialized");
                createInterstitialAd();
                TampilBanner();
            }
        });
    }

    public void TampilBanner() {
        // The banner itself is built by admob1.admobBannerCall inside this container.
        adContainerView = findViewById(R.id.ad_view_container);
        admob1.admobBannerCall(this, adContainerView);
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Static so both the SDK callback and the click listeners can call it; each call starts a new
     * asynchronous load whose result replaces mInterstitialAd, with the request built by
     * ConsentSDK.getAdRequest from the stored context.
     */
    public static void createInterstitialAd() {
        InterstitialAd.load(getContext(), SettingsClasse.Interstitial, ConsentSDK.getAdRequest(mContext), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("...Admob", "onAdLoaded");

                // Attached for each ad, since every successful load yields a new object.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("Admob", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("...Admob", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("Admob", "The ad was shown.");
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i("...Admob", loadAdError.getMessage());
                // With the field cleared, a later category click finds no ad and starts a new
                // load, while a favorite click does nothing ad-related.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Wires every card on the home screen; the category and favorite cards also show the loading
     * dialog and an interstitial, the other cards only open a screen or dialog.
     */
    private void menu_depan() {
        CardView menu_kategori_depan = findViewById(R.id.menu_kategori_depan);
        menu_kategori_depan.setOnClickListener(new View.OnClickListener() {
            // One dialog helper per listener, reused across clicks.
            final LoadingBosku loadingbos = new LoadingBosku(MainActivity1.this);
            @Override
            public void onClick(View v) {

                // The target screen is started first; the loading dialog and ad follow in the same
                // click.
                Intent intent = new Intent(getApplicationContext(), ListCategories.class);
                startActivity(intent);

                loadingbos.startLoadingDialog();
                // Closed after 4 s by a delayed post on the main thread, whether or not an ad
                // appears.
                new Handler().postDelayed(loadingbos::dismissDialog, 4000);

                // When an ad is ready it is shown and a replacement load begins at once; otherwise
                // only the load begins, so a later click may find one.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity1.this);
                    createInterstitialAd();
                } else {
                    createInterstitialAd();
                    Log.d("Admob", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView menu_favorite_depan = findViewById(R.id.menu_favorit_depan);
        menu_favorite_depan.setOnClickListener(new View.OnClickListener() {
            final LoadingBosku loadingbos = new LoadingBosku(MainActivity1.this);

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ListFavoriteArticles.class);
                startActivity(intent);

                loadingbos.startLoadingDialog();
                new Handler().postDelayed(loadingbos::dismissDialog, 4000);

                // Only a ready ad is shown here; with none held, this card requests no new load.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity1.this);
                    createInterstitialAd();
                    Log.d("...Admob", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        CardView menu_semua_artikel_depan = findViewById(R.id.menu_semua_artikel_depan);
        // Plain navigation with no dialog or ad.
        menu_semua_artikel_depan.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), ListArticles.class)));

        final ImageView gambar_depan_klik = findViewById(R.id.gambar_depan_klik);
        // Tapping the front image opens the info dialog built in TampilkanDialogKlikDepan.
        gambar_depan_klik.setOnClickListener(v -> TampilkanDialogKlikDepan());

        CardView menu_applain_depan = findViewById(R.id.menu_more_app);
        // The more-app card opens the in-app policy web page screen, not the store.
        menu_applain_depan.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), PrivasiKebijakan1.class)));

        CardView menu_rate_us = findViewById(R.id.menu_rate_us);
        // The market scheme needs an app that handles it; with none installed, a toast says so.
        menu_rate_us.setOnClickListener(v -> {
            try {
                // The app's own package name makes the store open this app's page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No app store found", Toast.LENGTH_SHORT).show();
            }
        });

        CardView menu_privasi_kebijakan = findViewById(R.id.menu_privasi_kebijakan);
        // The policy card opens AboutCokolatos, not PrivasiKebijakan1.
        menu_privasi_kebijakan.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), AboutCokolatos.class)));

    }

    /**
     * Cycles until the activity is destroyed: starts after 500 ms, then adds 5 every 50 ms; one pass
     * from 0 to 105 takes 21 steps, about 1.05 s, before it resets to 0.
     */
    private void runProgressDeterminate() {
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The value is read back from the bar each tick, so the bar itself is the only
                // counter.
                int progress = progress_determinate.getProgress() + 5;
                progress_determinate.setProgress(progress);

                if (progress > 100) {
                    progress_determinate.setProgress(0);
                }

                // Reposts itself until the activity is gone.
                if (!isDestroyed()) {
                    mHandler.postDelayed(this, 50);
                }
            }
        }, 500);
    }

    /**
     * Must run after setContentView, since every lookup needs the inflated layout; it starts the
     * progress loop, loads the six card icons through Tools and styles the system bar.
     */
    private void initComponent() {
        progress_determinate = findViewById(R.id.progress_bar_depan);
        runProgressDeterminate();

        Tools.displayImageOriginal(this, findViewById(R.id.image_kategori), R.drawable.icon_kategori_depan);
        Tools.displayImageOriginal(this, findViewById(R.id.image_artikel), R.drawable.icon_artikel_depan);
        Tools.displayImageOriginal(this, findViewById(R.id.image_favorite), R.drawable.icon_favorite_depan);
        Tools.displayImageOriginal(this, findViewById(R.id.image_applain), R.drawable.icon_more_app_depan);
        Tools.displayImageOriginal(this, findViewById(R.id.rate_us), R.drawable.icon_rate_depan);
        Tools.displayImageOriginal(this, findViewById(R.id.image_privasi_kebijakan), R.drawable.icon_privasi_depan);

        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
    }

    /**
     * Builds a cancelable dialog without a title, sized to its content, with a fixed title, an
     * image, a close button and a button to the policy screen.
     */
    private void TampilkanDialogKlikDepan() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_depan_1);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current window attributes so that only width and height change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView titleDialog = dialog.findViewById(R.id.title);
        String titleDepan = "NORTHWIND STUDIO";
        titleDialog.setText(titleDepan);

        CircleImageView gambar = dialog.findViewById(R.id.image);
        gambar.setImageResource(R.drawable.image_27);

        View btnClose = dialog.findViewById(R.id.bt_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        View btntampilkan = dialog.findViewById(R.id.btn_baca_privasi_dialog);
        btntampilkan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PrivasiKebijakan1.class);
                // This button does not dismiss the dialog, so it is still there when the user
                // comes back.
                startActivity(intent);
            }
        });
        dialog.show();
        // The wrap-content size is applied to the window only after show().
        dialog.getWindow().setAttributes(lp);
    }
}
