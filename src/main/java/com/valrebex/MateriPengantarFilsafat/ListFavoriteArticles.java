/*
 * Shows the articles saved as favorites in a ListView, with much the same setup as the category
 * screen. That setup covers a toolbar with optional right-to-left layout and a copy of the bundled
 * database when none exists yet. It also preloads an interstitial once the Mobile Ads SDK is ready
 * and places a banner in ad_view_container through admob1.admobBannerCall. The list comes from
 * DataBaseHelper.getFavoritesItemsList in onCreate and again in every onResume, so changes made
 * while another screen was in front appear on return. Tapping a row opens DetailArtikel with the
 * item's id, text and title, and advances the admob1 click counter that it shares with
 * ListCategories. The search field filters favorites by title on every keystroke.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.valrebex.MateriPengantarFilsafat.adapter.ListFavoriteArticleAdapter;
import com.valrebex.MateriPengantarFilsafat.config.admob1;
import com.valrebex.MateriPengantarFilsafat.database.DataBaseHelper;
import com.valrebex.MateriPengantarFilsafat.module.ItemListview;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ListFavoriteArticles extends AppCompatActivity {


    AdRequest adRequest;
    /**
     * Holds the rows currently shown. The click listener indexes it by position, so it must always
     * be the same list the current adapter was built from, which is why both are replaced
     * together.
     */
    private List<ItemListview> myList;
    private ListView lvItem;
    private DataBaseHelper mDBHelper;
    private InterstitialAd mInterstitialAd;
    private int id_cat;
    Toolbar toolbar;
    ActionBar actionBar;
    /**
     * Static container that receives the banner. onDestroy clears it only when this instance is
     * still the registered context.
     */
    public static FrameLayout adContainerView;
    private AdView adView;
    private LinearLayout noArticles;
    private boolean currentListCategorie = false;
    private int animation_type = 3;
    private ListFavoriteArticleAdapter adapter;
    int rtl, ltr, arrow;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Records this instance for the static getContext accessor; onDestroy clears it again.
        ListFavoriteArticles.mContext = this;
        ltr = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
        arrow = ltr;

        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            arrow = rtl;
        }
        this.setContentView(R.layout.activity_favorite_articles_list);


        // Toolbar
        toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        actionBar = this.getActionBar();
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(arrow);
        this.setTitle(this.getIntent().getStringExtra("title"));
        // database
        mDBHelper = new DataBaseHelper(this);

        lvItem = findViewById(R.id.listViewtest);

        // The bundled database is copied only if its file is missing. Opening and closing the
        // helper first makes the file exist at the helper's path, and the copy then overwrites it.
        if (!this.getApplicationContext().getDatabasePath("cheapsign.sqlite").exists()) {
            mDBHelper.getReadableDatabase();
            mDBHelper.close();
            boolean isDataBaseCopied = false;
            try {
                isDataBaseCopied = copyDatabase(this);

            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            // On a failed copy onCreate stops here, so no ads are requested, no banner is placed,
            // and no list or click handling is set up.
            if (!isDataBaseCopied) {
                return;
            }

        }

        // admob

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                createPersonalizedAd();

            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        // The banner is requested as soon as the container view is found, separately from the
        // interstitial flow above.
        admob1.admobBannerCall(ListFavoriteArticles.this, adContainerView);


        noArticles = findViewById(R.id.noArticles);

        // The list is filled before the click listener is attached. The listener reads myList at
        // click time, so it follows every later reload.
        this.adapterFavoritesArticles();

        itemSelected();

    }

    public static Context mContext;

    /**
     * Returns the instance most recently created. It is cleared when that instance is destroyed.
     */
    public static Context getContext() {

        return mContext;
    }

    private void forceRTLIfSupported()
    {

        // The whole window is mirrored, not just the toolbar. onCreate pairs this with the
        // right-to-left back arrow.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

    }
    @Override
    protected void onDestroy() {
        // Only the instance still registered clears the static fields, so a newer screen's context
        // and banner container are left in place.
        if (mContext == this) {
            mContext = null;
            adContainerView = null;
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
     * Loads asynchronously. A success replaces mInterstitialAd and attaches the full-screen
     * callback; a failure sets it to null, so the click handler shows an ad only when one is
     * actually ready.
     */
    private void createInterstitialAd(AdRequest adRequest) {
        InterstitialAd.load(this, SettingsClasse.Interstitial, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("...Admob", "onAdLoaded");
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
     * Replaces myList with a new query result. When it is empty, the empty-state view is shown and
     * the list is emptied.
     */
    public void adapterFavoritesArticles() {

        // The field is replaced, not refilled. The adapter built below and the click listener both
        // see this same new list.
        myList = mDBHelper.getFavoritesItemsList();
        if (myList.size() != 0) {
            noArticles.setVisibility(View.GONE);
            adapter = new ListFavoriteArticleAdapter(this, myList, animation_type);
            lvItem.setAdapter(adapter);

        } else {
            currentListCategorie = false;
            noArticles.setVisibility(View.VISIBLE);
            lvItem.setAdapter(null);
        }

    }
    /**
     * Does the same as adapterFavoritesArticles, but for favorites whose title matches the search
     * text. An empty string, sent when the field is cleared, is passed through unchanged.
     */
    public void adapterArticlesFilterByName(String name) {

        myList = mDBHelper.getFavoritesItemsListFilterByTitle(name);

        if (myList.size() != 0) {

            noArticles.setVisibility(View.GONE);
            adapter = new ListFavoriteArticleAdapter(this, myList, animation_type);
            lvItem.setAdapter(adapter);

        } else {
            currentListCategorie = false;
            noArticles.setVisibility(View.VISIBLE);
            lvItem.setAdapter(null);
        }


    }


    private boolean copyDatabase(Context context) {
        try {

            // Copies the asset to the path the helper reports, in 1024-byte chunks, until read
            // returns -1. Any exception is printed and reported as false.
            InputStream inputStream = context.getAssets().open("cheapsign.sqlite");
            SQLiteDatabase db = new DataBaseHelper(context).getReadableDatabase();
            String dbPath = db.getPath();
            // The helper's connection is closed before the file is rewritten, so the copy does not
            // write under an open database.
            db.close();
            OutputStream outputStream = new FileOutputStream(dbPath);

            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {

                outputStream.write(buff, 0, length);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("MainActivity1", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public void onBackPressed() {
        // The screen is closed with finish directly, instead of calling the superclass back
        // handling.
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start the favorites are queried
        // twice. On later returns this is what refreshes the list.
        adapterFavoritesArticles();

    }

    private void itemSelected() {
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid for myList because the adapter was built from that same
                // list.
                ItemListview itemlv = myList.get(position);

                // Any exception while starting the detail screen or handling the interstitial is
                // printed, and the tap is otherwise ignored.
                try {
                    Intent myIntent = new Intent(ListFavoriteArticles.this, DetailArtikel.class);
                    // The detail screen receives the article's text and title directly in the
                    // intent, along with a flag saying it was opened from favorites.
                    myIntent.putExtra("favorite", true);
                    myIntent.putExtra("id", itemlv.getId());
                    myIntent.putExtra("detail", "" + itemlv.getText());
                    myIntent.putExtra("title", "" + itemlv.getTitle());
                    startActivityForResult(myIntent, 1);

                    final LoadingBosku loading = new LoadingBosku(ListFavoriteArticles.this);

                    // The counter is shared with ListCategories. Taps on either screen therefore
                    // move it toward nbShowInterstitial, and the ad can fall on a tap here even
                    // when the earlier taps were made there.
                    if (admob1.mCount == admob1.nbShowInterstitial){

                        loading.startLoadingDialog();

                    }

                    if(admob1.mCount == admob1.nbShowInterstitial){
                        final Handler handler = new Handler();
                        // The loading dialog is dismissed after 4000 ms whether or not an
                        // interstitial is shown.
                        handler.postDelayed(loading::dismissDialog, 4000);

                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(ListFavoriteArticles.this);

                            // Make a request for a new ad.
                            AdRequest adRequest = new AdRequest.Builder().build();
                            createInterstitialAd(adRequest);
                            // Reset whether or not an ad was ready. The increment below then makes
                            // it 1, so the next interstitial comes when the count again reaches
                            // nbShowInterstitial.
                            admob1.mCount = 0;
                        } else {
                            // With no ad ready, the counter is still reset and a new load is
                            // requested, so the next chance to show comes only after a full cycle
                            // of taps.
                            admob1.mCount = 0;
                            AdRequest adRequest = new AdRequest.Builder().build();
                            createInterstitialAd(adRequest);
                            Log.d("...Admob", "The interstitial ad wasn't ready yet.");
                        }
                    }
                    // Runs on every tap, including the one that just reset the counter to 0, which
                    // leaves it at 1.
                    admob1.mCount = admob1.mCount + 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_setting, menu);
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
        searchView.setQueryHint(getResources().getString(R.string.searchArticles));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; filtering is
                // done on each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapterArticlesFilterByName(s);

                return false;
            }
        });

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent myIntent;
        // Refresh reloads the favorites and then falls through to the final return true. The
        // homepage item opens MainActivity1 titled "Home", and unknown items show a toast before
        // being passed to the superclass.
        switch (item.getItemId()) {
            case R.id.about1:
                myIntent = new Intent(getApplicationContext(), AboutCokolatos.class);
                myIntent.putExtra("title", "About");
                startActivityForResult(myIntent, 1);
                return true;
            case R.id.action_refresh:
                adapterFavoritesArticles();
                break;
            case R.id.action_search:
                return true;
            case R.id.homepage:
                myIntent = new Intent(getApplicationContext(), MainActivity1.class);
                myIntent.putExtra("title", "Home");
                startActivityForResult(myIntent, 1);
                return true;
            case android.R.id.home:
                this.finish();
                return true;
            default:
                Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
