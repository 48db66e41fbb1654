/*
 * Robolectric tests of the ad flows as the screens drive them: the interstitial click count,
 * native ads mixed into the category list, the favourites banner and the consent dialog. Most
 * tests change static settings or the shared click count and put them back in finally, so later
 * tests start from the same values. The main looper is idled for set durations so that delayed
 * work runs.
 */
package com.valrebex.MateriPengantarFilsafat;

import static com.valrebex.MateriPengantarFilsafat.Screens.clickRow;
import static com.valrebex.MateriPengantarFilsafat.Screens.next;
import static com.valrebex.MateriPengantarFilsafat.Screens.open;
import static com.valrebex.MateriPengantarFilsafat.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.valrebex.MateriPengantarFilsafat.config.admob1;
import com.valrebex.MateriPengantarFilsafat.database.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void interstitialShowsAtTheCountAndTheCountStartsAgain() {
        ListCategories categories = open(ListCategories.class);
        int count = admob1.mCount;
        try {
            // Starting one below the threshold, the click raises the count to the threshold and no
            // dialog appears yet.
            admob1.mCount = admob1.nbShowInterstitial - 1;
            clickRow(categories, "Cabang Filsafat");
            assertEquals(admob1.nbShowInterstitial, admob1.mCount);
            assertNull(ShadowDialog.getLatestDialog());

            // At the threshold, the next click shows a dialog and restarts the count at 1,
            // counting that click.
            clickRow(categories, "Cabang Filsafat");
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(1, admob1.mCount);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            admob1.mCount = count;
        }
    }

    @Test
    public void theArticleClickedAtTheCountOpensOnceAfterTheInterstitial() {
        ListArticles articles = open(ListArticles.class);
        int count = admob1.mCount;
        try {
            // Starting at the threshold, the click on Etika passes through the interstitial, and
            // afterwards exactly one DetailArtikel start is queued.
            admob1.mCount = admob1.nbShowInterstitial;
            clickRow(articles, "Etika");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            next(articles, DetailArtikel.class);
            assertNull(shadowOf(articles).getNextStartedActivity());
        } finally {
            admob1.mCount = count;
        }
    }

    @Test
    public void anInterstitialNotReadyAtTheCountStartsTheCountAgain() {
        String unit = SettingsClasse.Interstitial;
        // With an empty unit id the interstitial is not ready, yet both the category list and the
        // favourites list must restart the count at 1 at the threshold.
        SettingsClasse.Interstitial = "";
        int count = admob1.mCount;
        try {
            ListCategories categories = open(ListCategories.class);
            admob1.mCount = admob1.nbShowInterstitial;
            clickRow(categories, "Cabang Filsafat");
            assertEquals(1, admob1.mCount);

            // Marks article 1 as a favourite so the favourites list has a row to click.
            new DataBaseHelper(categories).setFavorite(1, true);
            ListFavoriteArticles favorites = open(ListFavoriteArticles.class);
            admob1.mCount = admob1.nbShowInterstitial;
            ((ListView) favorites.findViewById(R.id.listViewtest)).performItemClick(null, 0, 0);
            assertEquals(1, admob1.mCount);
        } finally {
            SettingsClasse.Interstitial = unit;
            admob1.mCount = count;
        }
    }

    @Test
    public void aFailedNativeLoadIsAskedAgainASecondLater() {
        String unit = SettingsClasse.IKLAN_NATIVE;
        // With the native unit emptied the load fails, so the list holds only the four categories.
        SettingsClasse.IKLAN_NATIVE = "";
        ListCategories categories;
        try {
            categories = open(ListCategories.class);
            assertEquals(4, rows(categories).size());
        } finally {
            SettingsClasse.IKLAN_NATIVE = unit;
        }
        // A second later the retry, with the real unit back, mixes in two ads: the first at 0, the
        // next at 0 + 4 / 2 + 1 = 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Test Ad 1", "Pengertian Filsafat", "Cabang Filsafat", "Test Ad 2",
                "Sejarah Filsafat", "Tokoh Filsafat"), rows(categories));
    }

    @Test
    public void aFailedNativeLoadIsNotAskedAgainOnceTheScreenIsClosed() {
        String unit = SettingsClasse.IKLAN_NATIVE;
        SettingsClasse.IKLAN_NATIVE = "";
        try {
            ActivityController<ListCategories> categories = Robolectric.buildActivity(ListCategories.class).setup();
            Screens.idle();
            // Destroying the screen before the retry delay ends must cancel the retry, so the
            // failure count stays the same for three more seconds.
            categories.pause().stop().destroy();
            long failures = failedNativeLoads();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(failures, failedNativeLoads());
        } finally {
            SettingsClasse.IKLAN_NATIVE = unit;
        }
    }

    /**
     * Counts the failure messages logged under the Native ad tag so far.
     */
    private static long failedNativeLoads() {
        return ShadowLog.getLogsForTag("Native ad").stream().filter(log -> log.msg.equals("Native Ad Failed To Load")).count();
    }

    @Test
    public void theBannerLandsInTheFavouritesContainer() {
        FrameLayout container = open(ListFavoriteArticles.class).findViewById(R.id.ad_view_container);
        AdView banner = (AdView) container.getChildAt(0);
        // The banner's text carries the unit id, which shows that admobBannerCall used
        // SettingsClasse.admBanner.
        assertEquals("Test Ad: " + SettingsClasse.admBanner, banner.getText().toString());
    }

    @Test
    public void theConsentAnswerIsKeptAndMarksTheRequest() {
        open(MainActivity1.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Before any answer, the request carries npa set to 1.
        assertEquals("1", ConsentSDK.getAdRequest(RuntimeEnvironment.getApplication())
                .getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // After Ya, the kept true leaves no extras bundle on the request at all.
        assertNull(ConsentSDK.getAdRequest(RuntimeEnvironment.getApplication()).getNetworkExtrasBundle(AdMobAdapter.class));

        boolean[] answer = {false};
        // A new instance reports the kept answer at once and opens no new dialog, so the latest
        // dialog is still the first one.
        new ConsentSDK.Builder(RuntimeEnvironment.getApplication()).build().checkConsent(given -> answer[0] = given);
        assertTrue(answer[0]);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
