/*
 * Robolectric tests that open the app's screens and check what each shows and which screen each
 * click starts. Started screens are checked through the intents they record, not by launching
 * them, except in the About test, which opens the screen from the intent it got. Timed work is
 * driven two ways: the splash test sleeps in real time and idles, while the home loop test moves
 * the looper clock with idleFor.
 */
package com.valrebex.MateriPengantarFilsafat;

import static com.valrebex.MateriPengantarFilsafat.Screens.idle;
import static com.valrebex.MateriPengantarFilsafat.Screens.menu;
import static com.valrebex.MateriPengantarFilsafat.Screens.next;
import static com.valrebex.MateriPengantarFilsafat.Screens.open;
import static com.valrebex.MateriPengantarFilsafat.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void splashShowsItsNativeAdCountsAndOpensHome() throws InterruptedException {
        // A first splash is set up and destroyed before the real one opens. The end of the test
        // checks that this destroyed splash never starts a screen.
        ActivityController<SplashScreen> left = Robolectric.buildActivity(SplashScreen.class).setup();
        left.pause().stop().destroy();
        SplashScreen splash = open(SplashScreen.class);
        assertTrue(shown(splash, R.id.template_native_splash));
        assertEquals("Test Ad 1", ((TextView) splash.findViewById(R.id.template_native_splash)).getText().toString());

        // Waits up to 15000 ms of real time for the splash to finish, idling the looper after each
        // 100 ms sleep so the work it posted runs.
        long end = System.currentTimeMillis() + 15000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idle();
        }
        // The count is expected to stop at 99, not 100.
        assertEquals(99, ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress());
        next(splash, MainActivity1.class);
        assertTrue(splash.isFinishing());
        // Gives the destroyed splash another second, and the looper a run, to start something it
        // should not.
        Thread.sleep(1000);
        idle();
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void homeCardsOpenTheirScreens() {
        MainActivity1 home = open(MainActivity1.class);
        // Cards and screens pair by index: the card at cards[i] must start screens[i].
        int[] cards = {R.id.menu_kategori_depan, R.id.menu_favorit_depan, R.id.menu_semua_artikel_depan,
                R.id.menu_more_app, R.id.menu_privasi_kebijakan};
        Class<?>[] screens = {ListCategories.class, ListFavoriteArticles.class, ListArticles.class,
                PrivasiKebijakan1.class, AboutCokolatos.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            next(home, screens[i]);
        }
        home.findViewById(R.id.menu_rate_us).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.valrebex.MateriPengantarFilsafat", rate.getDataString());
        // With activity checks on, starting an intent that no activity resolves throws. The second
        // rate click then takes the no-store path and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.menu_rate_us).performClick();
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());

        // Only the latest dialog is checked, and it must still be showing after the category card
        // click.
        home.findViewById(R.id.menu_kategori_depan).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeStopsItsProgressLoopOnceClosed() {
        ActivityController<MainActivity1> home = Robolectric.buildActivity(MainActivity1.class).setup();
        // Home is destroyed first. It then gets 600 ms of looper time, and a further 200 ms must
        // leave the bar unchanged, which shows its loop stopped.
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ProgressBar bar = home.get().findViewById(R.id.progress_bar_depan);
        int progress = bar.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(progress, bar.getProgress());
    }

    @Test
    public void frontDialogOpensThePrivacyPageAndCloses() {
        MainActivity1 home = open(MainActivity1.class);
        // The front image opens the dialog. Its privacy button starts the privacy page, and its
        // close button dismisses it.
        home.findViewById(R.id.gambar_depan_klik).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("NORTHWIND STUDIO", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.btn_baca_privasi_dialog).performClick();
        next(home, PrivasiKebijakan1.class);
        dialog.findViewById(R.id.bt_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyPageLoadsTheBundledPolicyAndKeepsLinksInside() {
        WebView web = open(PrivasiKebijakan1.class).findViewById(R.id.webview);
        assertEquals("file:///android_asset/privasi.html", shadowOf(web).getLastLoadedUrl());
        // The page's own WebViewClient is given the policy link, and the link must load in this
        // same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SettingsClasse.privacy_policy_url);
        assertEquals(SettingsClasse.privacy_policy_url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aboutOpensFromTheMenuWithItsTitle() {
        ListCategories categories = open(ListCategories.class);
        menu(categories, R.id.about1);
        AboutCokolatos about = open(AboutCokolatos.class, next(categories, AboutCokolatos.class));
        assertEquals("About", about.getTitle());
        assertTrue(((TextView) about.findViewById(R.id.text)).getText().toString().contains(SettingsClasse.contactMail));
    }

    @Test
    public void rightToLeftMirrorsTheArticlesScreenAndItsBackArrow() {
        // The flag is static and is read when the screen is created, so it is set before open. The
        // finally block resets it so later tests in the same JVM run left to right.
        SettingsClasse.supportRTL = true;
        try {
            ListArticles articles = open(ListArticles.class);
            assertEquals(View.LAYOUT_DIRECTION_RTL, articles.getWindow().getDecorView().getLayoutDirection());
            Toolbar toolbar = articles.findViewById(R.id.toolbar);
            // The shadow records which resource the navigation drawable was made from.
            assertEquals(R.drawable.ic_arrow_back_rtl, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        } finally {
            SettingsClasse.supportRTL = false;
        }
    }
}
