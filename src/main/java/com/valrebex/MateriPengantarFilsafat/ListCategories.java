/*
 * Shows the category list screen. On creation it sets up the toolbar, mirrored for right-to-left
 * when SettingsClasse.supportRTL is set. If the device has no copy of the bundled SQLite database
 * yet, it copies one from assets, then fills a RecyclerView from DataBaseHelper.getListCategories.
 * Alongside this it starts the Mobile Ads SDK to preload an interstitial and to fetch native ads,
 * which go to the adapter once AD_COUNT of them have arrived. Tapping a category opens
 * ListArticles and advances the static click counter in admob1; when that counter equals
 * admob1.nbShowInterstitial, a loading dialog and the preloaded interstitial are shown. Each
 * change to the search text queries the database again and rebuilds the adapter.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrebex.MateriPengantarFilsafat.adapter.ListCategorieAdapter;
import com.valrebex.MateriPengantarFilsafat.config.admob1;
import com.valrebex.MateriPengantarFilsafat.database.DataBaseHelper;
import com.valrebex.MateriPengantarFilsafat.module.Categorie;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Class des listes des catégories
 */
public class ListCategories extends AppCompatActivity implements ListCategorieAdapter.ItemClickListener {

    /**
     * Preloaded interstitial. It stays null until a load succeeds and is set back to null when the
     * ad is shown or a load fails, so onItemClick must test it before calling show.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * A new adapter is created each time the list is rebuilt. The native-ad callback calls setAd
     * on whichever instance is current when the AD_COUNT-th ad arrives.
     */
    private ListCategorieAdapter adapterRV;

    private RecyclerView RVItems;
    private LinearLayout noArticles, popup;
    private DataBaseHelper mDBHelper;
    private ArrayList<Object> objects;

    /**
     * The list is passed to the adapter by reference and refilled in place. It is typed as Object,
     * and onItemClick acts only on entries that are Categorie instances.
     */
    private ArrayList<Object> mCategorieList;
    private boolean currentListCategorie = false;
    Toolbar toolbar;
    ActionBar actionBar;
    private int id_cat;
    private AdView adView;
    private int animation_type = 3;

    private static final String TAG = "Native ad";
    /**
     * Static, so it outlives any one screen. onCreate replaces it with a new empty list before
     * requesting ads, so a new screen collects only its own ads.
     */
    public static List<NativeAd> mNativeAds = new ArrayList<>();
    public static FrameLayout adContainerView;

    int rtl, ltr, arrow;
    /**
     * Counts native ads loaded by this instance and is never reset. The adapter is updated only
     * when the count equals AD_COUNT exactly. With AD_COUNT 2, the first ad is only stored; the
     * second calls setAd and TampilkanDataMix. Any later ads, for example from a retry, are stored
     * but trigger no further update.
     */
    int count = 0;
    int AD_COUNT = 2;

    public static final int NATIVE_BEGIN_FROM = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // to be used in method getContext
        ListCategories.mContext = this;
        ltr = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
        arrow = ltr;

        // The arrow drawable chosen here is the one the toolbar uses as its up indicator further
        // down.
        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            arrow = rtl;
        }
        setContentView(R.layout.activity_categories_list);

//Native Ad Call back

        Log.d(TAG, "Native project run");
        // The list is reset before createNativeAd starts its asynchronous request, so every ad the
        // callback adds lands in this fresh list.
        mNativeAds = new ArrayList<>();
        createNativeAd();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        // The screen title is whatever the launching intent put in its "title" extra.
        setTitle(getIntent().getStringExtra("title"));
        // This is one of two initialize calls in this class, each with its own completion
        // listener. This one only starts the interstitial preload; the one in createNativeAd
        // starts the native request.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                createPersonalizedAd();

            }
        });


        mDBHelper = new DataBaseHelper(ListCategories.this);
        RVItems = findViewById(R.id.listViewtest);
        RVItems.setHasFixedSize(true);

        RVItems.setLayoutManager(new LinearLayoutManager(this));

        // The copy runs only when the database file does not exist yet. Opening and closing the
        // helper first creates the database file at its path, which copyDatabase then overwrites
        // with the bundled asset.
        if (!this.getApplicationContext().getDatabasePath("cheapsign.sqlite").exists()) {
            mDBHelper.getReadableDatabase();
            mDBHelper.close();
            boolean isDataBaseCopied = false;
            try {


                isDataBaseCopied = copyDatabase(this);

            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            // If the copy fails, onCreate stops here, so noArticles and the list adapter are never
            // set up for this screen.
            if (!isDataBaseCopied) {
                return;
            }

        }
        noArticles = findViewById(R.id.noArticles);


        // The list object must exist before adapterCategories, because that method clears and
        // refills it rather than creating it.
        currentListCategorie = true;
        mCategorieList = new ArrayList<Object>();
        adapterCategories();

    }
    /**
     * Asks for AD_COUNT native ads once the SDK is initialized. On a load failure it calls itself
     * again after about one second, for as long as the screen is open.
     */
    private void createNativeAd() {
       objects = new ArrayList<>();
       AdClass adClass = new AdClass();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG, "Google SDK Initialized");
                // The loader targets the ad unit in SettingsClasse.IKLAN_NATIVE. The native-ad
                // listener receives each ad, and the ad listener handles a failed request.
                AdLoader loader  = new AdLoader.Builder(ListCategories.this, SettingsClasse.IKLAN_NATIVE)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        Log.d(TAG, "Native Ad Loaded");
                        // Show the ad.
                        if (isDestroyed()) {
                            nativeAd.destroy();
                            Log.d(TAG, "Native Ad Destroyed");
                            return;
                        }
                        count ++;
                        mNativeAds.add(nativeAd);
                        if (count == AD_COUNT){
                            adapterRV.setAd(mNativeAds);
                            adapterRV.TampilkanDataMix();
                        }

                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the failure by logging, altering the UI, and so on.
                        Log.d(TAG, "Native Ad Failed To Load");
                        // A CountDownTimer with equal total time and interval waits one second and
                        // ticks at most once before onFinish. Each retry goes through initialize
                        // again, requests AD_COUNT more ads, and leaves count unchanged.
                        new CountDownTimer(1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                Log.d(TAG, "Timer : " + millisUntilFinished / 1000);
                            }

                            @Override
                            public void onFinish() {
                                Log.d(TAG, "Reloading Native");
                                if (!isDestroyed()) {
                                    createNativeAd();
                                }
                            }
                        }.start();
                    }


                })
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                // Methods in the NativeAdOptions.Builder class can be
                                // used here to specify individual options settings.
                                .build())
                        .build();

                // A single request asks for AD_COUNT ads. onNativeAdLoaded is called once for each
                // ad that arrives, and that is what drives count up.
                loader.loadAds(new AdRequest.Builder().build(), AD_COUNT);
                adClass.setAdLoader(loader);
            }
        } );

    }

    public static Context mContext;

    /**
     * Returns the instance most recently created. It is cleared when that instance is destroyed.
     */
    public static Context getContext() {

        return mContext;
    }
/**
 * setLayoutDirection exists only from API 17. Below that the window keeps its direction, although
 * onCreate still switches the toolbar to the right-to-left arrow.
 */
private void forceRTLIfSupported()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }
    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points at this instance. A newer screen
        // created before this one is destroyed therefore keeps its own reference.
        if (mContext == this) {
            mContext = null;
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    //callback when admob is initialized
    //Interstetial Ad
    private void createPersonalizedAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        createInterstitialAd(adRequest);

    }


    /**
     * Loads asynchronously: the result arrives in the callback, not as a return value. A success
     * replaces mInterstitialAd, and a failure nulls it, so the field always reflects the most
     * recent load.
     */
    private void createInterstitialAd(AdRequest adRequest) {
        InterstitialAd.load(this, SettingsClasse.Interstitial, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("...Admob", "onAdLoaded");
                // The full-screen callback is attached as soon as the ad loads, before it can be
                // shown, so the null-on-show rule below is in force for every ad.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("...Admob", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("Admob", "The ad was shown.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("Admob", "The ad was dismissed.");
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("...Admob", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }


    /**
     * Reloads every category and binds a fresh adapter. It runs at startup and from the refresh
     * menu item. The empty-state view is hidden without checking the count. The new adapter has
     * not received the native ads, since setAd is called only from the native-ad callback.
     */
    public void adapterCategories() {
        noArticles.setVisibility(View.GONE);
        mCategorieList.clear();
        mCategorieList.addAll(mDBHelper.getListCategories());
        adapterRV = new ListCategorieAdapter(this, mCategorieList, animation_type);
        adapterRV.setClickListener(ListCategories.this);
        RVItems.setAdapter(adapterRV);


    }

    /**
     * The position indexes mCategorieList, which is the same list the current adapter displays, so
     * positions match as long as the two are replaced together.
     */
    @Override
    public void onItemClick(View view, int position) {

        if (mCategorieList.get(position) instanceof Categorie) {

            Categorie categorie = (Categorie) mCategorieList.get(position);
            id_cat = categorie.getId();
            Intent myIntent = new Intent(ListCategories.this, ListArticles.class);
            myIntent.putExtra("id_cat", categorie.getId());
            myIntent.putExtra("title", "" + categorie.getName());
            startActivityForResult(myIntent, 1);

           //Loading
            final LoadingBosku loading = new LoadingBosku(ListCategories.this);

            // The counter lives in admob1 and is also advanced by ListFavoriteArticles, so taps on
            // both screens count toward the same threshold. With a threshold of 3: a tap seen at 3
            // shows the ad and leaves the counter at 1; the next taps see 1 and then 2, and the
            // third tap sees 3 again. The ad therefore comes on every third tap.
            if (admob1.mCount == admob1.nbShowInterstitial) {
                loading.startLoadingDialog();
            }
            // Interstitial
            if(admob1.mCount == admob1.nbShowInterstitial){
                final Handler handler = new Handler();
                // The loading dialog is dismissed after 4000 ms in both branches below, whether or
                // not an interstitial is actually shown.
                handler.postDelayed(loading::dismissDialog, 4000);
                // ListArticles has already been started above, so the interstitial is shown over
                // the activity stack as it stands after that launch.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(ListCategories.this);

                    // Make a request for a new ad.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    createInterstitialAd(adRequest);
                    // Reset whether or not an ad was ready. The increment below then makes it 1, so
                    // the next interstitial comes when the count again reaches nbShowInterstitial.
                    admob1.mCount = 0;
                } else {
                    // When no ad is ready, the counter is still reset and a fresh load is
                    // requested. The missed ad then waits a full cycle instead of appearing on the
                    // next tap.
                    admob1.mCount = 0;
                    AdRequest adRequest = new AdRequest.Builder().build();
                    createInterstitialAd(adRequest);
                    Log.d("...Admob", "The interstitial ad wasn't ready yet.");
                }
            }
            // click count for showing the interstitial
            admob1.mCount = admob1.mCount + 1;
        }

    }
    /**
     * Runs on every change to the search text, including the empty string. When nothing matches,
     * the empty-state view is shown and the list is emptied.
     */
    public void adapterCategoriesFilterByName(String name) {
        // The list is refilled in place, and the adapter is rebuilt only when there are results. A
        // search therefore drops any native ads the previous adapter held.
        mCategorieList.clear();
        mCategorieList.addAll(mDBHelper.getListCategoriesFilterByTitle(name));
        if (mCategorieList.size() != 0) {
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListCategorieAdapter(this, mCategorieList, animation_type);
            adapterRV.setClickListener(ListCategories.this);
            RVItems.setAdapter(adapterRV);
        } else {
            noArticles.setVisibility(View.VISIBLE);
            RVItems.setAdapter(null);
        }


    }

    /**
     * Overwrites the app's database file with the bundled asset. It returns true after a full
     * copy; any exception is printed and reported as false instead of thrown.
     */
    private boolean copyDatabase(Context context) {
        try {

            InputStream inputStream = context.getAssets().open("cheapsign.sqlite");
            // The path is taken from the helper, so the copy goes exactly where DataBaseHelper
            // later opens it. The connection is closed before the file is rewritten.
            SQLiteDatabase db = new DataBaseHelper(context).getReadableDatabase();
            String dbPath = db.getPath();
            db.close();
            OutputStream outputStream = new FileOutputStream(dbPath);

            byte[] buff = new byte[1024];
            int length = 0;
            // InputStream.read returns -1 at end of stream, which ends the loop. Each pass writes
            // only the bytes actually read, at most 1024.
            while ((length = inputStream.read(buff)) > 0) {

                outputStream.write(buff, 0, length);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("MainActivity2", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.articles, menu);
        MenuItem mSearchMenuItem;
        SearchManager searchManager;
        mSearchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) mSearchMenuItem.getActionView();

        // search_src_text and search_close_btn are ids of views inside the appcompat SearchView
        // layout. The variables' types must match those views.
        EditText searchEdit = searchView.findViewById(R.id.search_src_text);
        searchEdit.setTextColor(Color.WHITE);
        searchEdit.setHintTextColor(Color.WHITE);
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_clear);
        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getResources().getString(R.string.searchCategorie));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false lets the SearchView do its default handling on submit; filtering
                // itself happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // This also runs when the field is cleared, with an empty string, and the query
                // result for that string becomes the list.
                adapterCategoriesFilterByName(s);

                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent myIntent;
        // Favorites falls through to the final return true by breaking. Any unhandled item shows a
        // toast and is passed on to the superclass.
        switch (item.getItemId()) {
            case R.id.about1:
                myIntent = new Intent(getApplicationContext(), AboutCokolatos.class);
                myIntent.putExtra("title", "About");
                startActivityForResult(myIntent, 1);
                return true;
            case R.id.action_search:
                // The search item is consumed here; its expandable action view handles the
                // interaction itself.
                return true;
            case R.id.action_refresh:
                adapterCategories();
                return true;
            case R.id.favorite_list:
                myIntent = new Intent(getApplicationContext(), ListFavoriteArticles.class);
                myIntent.putExtra("title", "List Favorite");
                startActivityForResult(myIntent, 1);
                break;
            case android.R.id.home:
                this.finish();
                return true;
            default:
                Toast.makeText(ListCategories.this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
