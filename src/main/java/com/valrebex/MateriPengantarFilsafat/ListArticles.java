/*
 * Shows a scrollable list of articles read from a local SQLite database, narrowed to one category
 * when the launching intent carries a non-zero "id_cat", with a toolbar search field that
 * re-queries by title on every keystroke. onCreate sets up the toolbar and starts Mobile Ads
 * initialization, whose callback loads an interstitial and a batch of native ads for the list
 * adapter. It then copies the bundled database from assets if the app's copy is missing, and only
 * then fills the list. Every list rebuild goes through myList and a new ListArticleAdapter, and
 * onItemClick indexes myList by position, so the two must stay in step. A tap opens the article
 * directly, or first shows an interstitial when the click counter shared in admob1 reaches its
 * threshold.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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

import com.valrebex.MateriPengantarFilsafat.adapter.ListArticleAdapter;
import com.valrebex.MateriPengantarFilsafat.config.admob1;
import com.valrebex.MateriPengantarFilsafat.database.DataBaseHelper;
import com.valrebex.MateriPengantarFilsafat.module.ItemListview;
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
 * The adapter reports taps through ListArticleAdapter.ItemClickListener; the position it passes is
 * used as an index into myList.
 */
public class ListArticles extends AppCompatActivity implements
        ListArticleAdapter.ItemClickListener {

    private static final String TAG = "Native ad";
    /**
     * Passed unchanged to every ListArticleAdapter built here; what the value selects is decided
     * inside the adapter.
     */
    private final int animation_type = 3;

    public static FrameLayout adContainerView;
    public static List<Object> mItemList;
    public static int i;

    private ArrayList<Object> objects;

    Toolbar toolbar;

    public static final int NATIVE_BEGIN_FROM = 0;
    /**
     * Static, so it is shared across instances, but onCreate replaces it with an empty list before
     * any ads are requested; each loaded native ad is appended here.
     */
    public static List<NativeAd> mNativeAds = new ArrayList<NativeAd>();
    public static final int NUMBER_OF_ADS = 1;
    private boolean currentListCategorie = false;
    private LinearLayout noArticles;

    private RecyclerView RVItems;
    private RecyclerView.LayoutManager layoutManager;
    public static RecyclerView recyclerView;
    public static LinearLayout linearlayout;

    /**
     * The rows of the adapter currently attached. adapterAllArticles replaces this list with a new
     * one, while the filter methods clear and refill the same list object.
     */
    ArrayList<Object> myList;
    private ListArticleAdapter adapterRV;

    private int id_cat;

    private DataBaseHelper mDBHelper;
    public static Context mContext;
    int arrow, rtl, ltr;
    private InterstitialAd mInterstitialAd;

    AdRequest adRequest;
    private AdView adView;
    int adWidth;
    /**
     * Counts native ads loaded by this instance across every load round; it is never reset,
     * including when createNativeAd runs again after a failure.
     */
    int count = 0;
    /**
     * With NUMBER_OF_ADS = 1 this is 2. It is both the number of ads requested in one loadAds call
     * and the count that triggers the hand-off to the adapter.
     */
    int AD_COUNT = NUMBER_OF_ADS + 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back arrow defaults to the left-pointing drawable. When SettingsClasse.supportRTL is
        // set, the window is switched to right-to-left layout and the mirrored arrow is used
        // instead.
        ltr = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
        arrow = ltr;
        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            arrow = rtl;
        }
        setContentView(R.layout.activity_articles_list2);
        // The static context points at the most recently created instance of this screen until
        // that instance is destroyed. getContext returns that instance.
        mContext = this;
        Log.d(TAG, "Native project run");

        toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar, so the up button drawn below reaches
        // onOptionsItemSelected as android.R.id.home, which finishes this screen.
        setSupportActionBar(toolbar);
        actionBar = getActionBar();

        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setHomeAsUpIndicator(arrow);
        // The title comes from the launching intent's "title" extra and is null if the extra is
        // absent.
        setTitle(getIntent().getStringExtra("title"));


        RVItems = findViewById(R.id.listViewtest);
        RVItems.setHasFixedSize(true);
        RVItems.setLayoutManager(new LinearLayoutManager(this));

        // A fresh list per instance, so ads left over from an earlier screen are not handed to
        // this screen's adapter. Ads are requested before the list is built and arrive later
        // through callbacks.
        mNativeAds = new ArrayList<NativeAd>();
        createNativeAd();

        mDBHelper = new DataBaseHelper(this);

        // If the database file is missing, opening and closing the helper first lets it create the
        // file and its folder at the path that copyDatabase then overwrites with the asset copy.
        if (!getApplicationContext().getDatabasePath("cheapsign.sqlite").exists()) {
            mDBHelper.getReadableDatabase();
            mDBHelper.close();
            //Copy the database from assets
            try {
                boolean result = copyDatabase(ListArticles.this);
                // On a failed copy the method returns here, so the empty-list view and the list
                // itself are never set up for this screen.
                if (!result) {
                    Toast.makeText(ListArticles.this, "Copy data error" + DataBaseHelper.DBLOCATION,
                            Toast.LENGTH_LONG).show();
                    return;
                } else {
                    Toast.makeText(ListArticles.this, "Copy database succes", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception escaping the copy is rethrown unchecked, ending onCreate with a
                // crash instead of a half-built screen.
                throw new RuntimeException(e);
            }
        }
        noArticles = findViewById(R.id.noArticles);
        myList = new ArrayList<Object>();

        // The extra defaults to 0 when absent, and 0 means all articles; for example, "id_cat" = 4
        // lists only category 4, and the search box then stays limited to that category.
        id_cat = getIntent().getIntExtra("id_cat", 0);
        if (id_cat != 0) {
            adapterArticlesFilterByIdCat(id_cat);
        } else {
            adapterAllArticles();
        }
    }

    /**
     * Resets the helper objects, initializes the Mobile Ads SDK and, once it is ready, loads an
     * interstitial and requests AD_COUNT native ads. It is also re-entered from the failure timer
     * below, which repeats the whole sequence.
     */
    private void createNativeAd() {

        objects = new ArrayList<>();
        final AdClass ads = new AdClass();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                LoadIklanInter();

                Log.d(TAG, "Google SDK Initialized");
                AdLoader adLoader = new AdLoader.Builder(ListArticles.this, SettingsClasse.IKLAN_NATIVE)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                Log.d(TAG, "Native Ad Loaded");
                                // An ad that arrives after this screen is gone is destroyed at
                                // once and is neither counted nor stored.
                                if (isDestroyed()) {
                                    nativeAd.destroy();
                                    Log.d(TAG, "Native Ad Destroyed");
                                    return;
                                }
                                count++;
                                mNativeAds.add(nativeAd);
                                // Both the adapter hand-off and the mixed redraw wait until every
                                // requested ad has arrived. AD_COUNT is NUMBER_OF_ADS + 1, so with
                                // NUMBER_OF_ADS = 1 the list is rebuilt once, when the second ad
                                // loads. A screen that found no articles has no adapter to take them.
                                if (count == AD_COUNT && adapterRV != null) {
                                    adapterRV.setAd(mNativeAds);
                                    adapterRV.TampilkanDataMix();
                                }
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.d(TAG, "Native Ad Failed To Load");
                                // With 1000 ms total and a 1000 ms interval, this timer fires
                                // onFinish about one second later. Unless the screen has been
                                // closed, it then runs the whole setup again, including SDK
                                // initialization and a fresh interstitial load.
                                CountDownTimer timer = new CountDownTimer(1000, 1000) {
                                    @Override
                                    public void onTick(long updatedMillis) {
                                        Log.d(TAG, "Timer : " + updatedMillis / 1000);
                                    }

                                    @Override
                                    public void onFinish() {
                                        Log.d(TAG, "Reloading Native");
                                        if (!isDestroyed()) {
                                            createNativeAd();
                                        }
                                    }
                                };
                                timer.start();
                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                .build()).build();
                // Now that AdLoader is initialized, call LoadAd on it.
                adLoader.loadAds(new AdRequest.Builder().build(), AD_COUNT);
                ads.setAdLoader(adLoader);

            }
        });

    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onItemClick(View view, int position) {
        /*cek instance data*/
        if (myList.get(position) instanceof ItemListview) {
            /*onclick in listview all articles*/
            final ItemListview itemArticles = (ItemListview) myList.get(position);
            try {
                Intent intent = new Intent(ListArticles.this, DetailArtikel.class);
                intent.putExtra("id", itemArticles.getId());
                // The empty-string concatenation turns a null text or title into the literal
                // string "null" rather than passing null.
                intent.putExtra("detail", "" + itemArticles.getText());
                intent.putExtra("title", "" + itemArticles.getTitle());
                // On the interstitial's click the article is opened below, once the ad is over or
                // when none is ready.
                if (admob1.mCount != admob1.nbShowInterstitial)
                    startActivityForResult(intent, 1);

                /** show iklan*/
                LoadingBosku dialog = new LoadingBosku(ListArticles.this);
                if (admob1.mCount == admob1.nbShowInterstitial)
                    dialog.startLoadingDialog();
                if (admob1.mCount == admob1.nbShowInterstitial) {
                    new Handler().postDelayed(() -> {
                        dialog.dismissDialog();
                    }, 4000);
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(ListArticles.this);
                        // Dismissing the ad opens the article and starts loading the next
                        // interstitial. A failure to show opens the article but does not reload.
                        // Once the ad has been shown, the reference is cleared, so until a new ad
                        // loads, a tap at the threshold takes the else branch.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                startActivity(intent);
                                LoadIklanInter();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                startActivity(intent);
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                        // The counter is reset whether or not an ad was ready. The increment below
                        // then makes it 1, so the next interstitial comes nbShowInterstitial clicks
                        // later.
                        admob1.mCount = 0;
                    } else {
                        admob1.mCount = 0;
                        startActivity(intent);
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
                admob1.mCount += 1;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Forces the whole window to lay out right to left, independent of the device locale.
     */
    private void forceRTLIfSupported() {
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    @Override
    protected void onDestroy() {
        // The static context is cleared only if it still points at this instance, so destroying an
        // older screen does not wipe a newer one's reference.
        if (mContext == this) {
            mContext = null;
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Requests one interstitial. A successful load stores it for the next threshold click and a
     * failed load clears it; both show a toast. It runs after SDK initialization and after each
     * dismissed interstitial.
     */
    private void LoadIklanInter() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad.
        InterstitialAd.load(this, SettingsClasse.Interstitial, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                        Toast.makeText(getApplicationContext(), "Failed to load : " + loadAdError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Rebuilds the list from every article in the database, and is also used by the refresh menu
     * item even on a category screen. On an empty result only the empty-state view is shown and
     * the current adapter stays attached. Each call builds a new adapter; native ads are handed
     * only to the adapter that is attached when the last requested ad loads.
     */
    public void adapterAllArticles() {
        myList = new ArrayList<Object>();
        myList.addAll(
                mDBHelper.getListItem()
        );

        if (myList.size() == 0) {
            currentListCategorie = false;
            noArticles.setVisibility(View.VISIBLE);
        } else {
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListArticleAdapter(this, myList, animation_type);
            adapterRV.setClickListener(this);
            RVItems.setAdapter(adapterRV);


        }
    }

    /**
     * Refills myList in place with the articles of one category, then shows either the empty-state
     * view or a new adapter over the list.
     */
    public void adapterArticlesFilterByIdCat(int id_cat) {
        myList.clear();
        myList.addAll(
                mDBHelper.getListItemFilterByIdCat(id_cat)
        );
        if (myList.size() == 0) {
            currentListCategorie = false;
            noArticles.setVisibility(View.VISIBLE);
        } else {
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListArticleAdapter(this, myList, animation_type);
            adapterRV.setClickListener(this);
            RVItems.setAdapter(adapterRV);
        }
    }

    /**
     * Called on every change to the search text, including when the text is cleared. An empty
     * result detaches the adapter, so rows from the previous query are not left on screen beside
     * the empty-state view.
     */
    public void adapterArticlesFilterByName(String name) {
        myList.clear();
        myList.addAll(
                mDBHelper.getListItemFilterByTitle(name)
        );

        if (myList.size() == 0) {
            currentListCategorie = false;
            noArticles.setVisibility(View.VISIBLE);
            RVItems.setAdapter(null);
        } else {
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListArticleAdapter(this, myList, animation_type);
            adapterRV.setClickListener(this);
            RVItems.setAdapter(adapterRV);

        }
    }

    /**
     * Used instead of the plain title filter when the screen was opened for a category, so a
     * search never leaves that category; an empty result detaches the adapter in the same way.
     */
    public void adapterArticlesFilterByNameAndCategorie(String name, int id_cat) {
        myList.clear();
        myList.addAll(
                mDBHelper.getListItemFilterByTitleAndCategorie(name, id_cat)
        );

        if (myList.size() == 0) {
            noArticles.setVisibility(View.VISIBLE);
            RVItems.setAdapter(null);
        } else {
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListArticleAdapter(this, myList, animation_type);
            adapterRV.setClickListener(this);
            RVItems.setAdapter(adapterRV);


        }
    }

    /**
     * Overwrites the helper's database file with the bundled asset and returns false on any
     * exception. The helper is opened only to learn the file path, then closed before the file is
     * overwritten.
     */
    private boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("cheapsign.sqlite");
            SQLiteDatabase db = new DataBaseHelper(context).getReadableDatabase();
            String dbPath = db.getPath();
            db.close();
            OutputStream outputStream = new FileOutputStream(dbPath);
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read, which can be fewer than 1024.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("MainActivity", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Back closes this screen directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    Menu menu;
    ActionBar actionBar;

    /**
     * Inflates the toolbar menu and styles the search field with white text, white hint and a
     * custom clear icon. Its listener switches the list between the category-limited and the
     * unrestricted title filter, depending on whether id_cat is 0.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.articles, menu);

        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        EditText searchEditText = search.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);
        ImageView closeButtonImage = search.findViewById(androidx.appcompat.R.id.search_close_btn);
        closeButtonImage.setImageResource(R.drawable.ic_clear);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Ties the search box to this activity's searchable configuration. Because
        // onQueryTextSubmit below returns false, a submit is left to the SearchView's default
        // handling of that configuration.
        search.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        search.setQueryHint(getResources().getString(R.string.searchArticles));
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (id_cat != 0) {
                    adapterArticlesFilterByNameAndCategorie(newText, id_cat);
                } else {
                    adapterArticlesFilterByName(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });


        return true;
    }

    /**
     * Maps toolbar actions: up closes the screen, refresh reloads all articles, and the favorites
     * and about entries open their screens with a title extra. Any other id shows an error toast
     * before falling through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent = null;
        switch (id) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_refresh:
                adapterAllArticles();
                return true;
            case R.id.action_search:
                return true;
            case R.id.favorite_list:
                intent = new Intent(getApplicationContext(), ListFavoriteArticles.class);
                intent.putExtra("title", "List Favorite");
                startActivityForResult(intent, 1);
                break;
            case R.id.about1:
                intent = new Intent(getApplicationContext(), AboutCokolatos.class);
                intent.putExtra("title", "About");
                startActivityForResult(intent, 1);
                return true;
            default:
                Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
