/*
 * Robolectric tests of the reading flow against the database copied from assets. They cover the
 * category and article lists with their ads, searches that empty a list and show the noArticles
 * view, and marking an article as a favourite until it is unmarked. Each test opens screens
 * through the Screens helpers and follows the intent that the last click started.
 */
package com.valrebex.MateriPengantarFilsafat;

import static com.valrebex.MateriPengantarFilsafat.Screens.clickRow;
import static com.valrebex.MateriPengantarFilsafat.Screens.menu;
import static com.valrebex.MateriPengantarFilsafat.Screens.next;
import static com.valrebex.MateriPengantarFilsafat.Screens.open;
import static com.valrebex.MateriPengantarFilsafat.Screens.rows;
import static com.valrebex.MateriPengantarFilsafat.Screens.search;
import static com.valrebex.MateriPengantarFilsafat.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    @Test
    public void categoriesComeFromTheCopiedDatabaseAndOpenTheirArticlesAmongAds() {
        ListCategories categories = open(ListCategories.class);
        // Four categories with two native ads: the first at 0 and the second 4 / 2 + 1 = 3 places
        // on, as TampilkanDataMix spaces them.
        assertEquals(Arrays.asList("Test Ad 1", "Pengertian Filsafat", "Cabang Filsafat", "Test Ad 2",
                "Sejarah Filsafat", "Tokoh Filsafat"), rows(categories));

        clickRow(categories, "Tokoh Filsafat");
        Intent intent = next(categories, ListArticles.class);
        // Tokoh Filsafat is category 4, which is passed on as id_cat.
        assertEquals(4, intent.getIntExtra("id_cat", 0));
        ListArticles articles = open(ListArticles.class, intent);
        assertEquals("Tokoh Filsafat", articles.getTitle());
        // Three articles and two ads: the second ad lands at 0 + 3 / 2 + 1 = 2, since integer
        // division drops the half.
        assertEquals(Arrays.asList("Test Ad 1", "Sokrates", "Test Ad 2", "Plato", "Aristoteles"), rows(articles));
    }

    @Test
    public void categorySearchFiltersByNameAndShowsTheEmptyView() {
        ListCategories categories = open(ListCategories.class);
        // Lowercase sejarah still finds Sejarah Filsafat, because SQLite LIKE ignores ASCII case.
        search(categories, "sejarah");
        assertEquals(Arrays.asList("Sejarah Filsafat"), rows(categories));
        search(categories, "zzz");
        assertTrue(shown(categories, R.id.noArticles));
        assertEquals(0, ((RecyclerView) categories.findViewById(R.id.listViewtest)).getChildCount());
    }

    @Test
    public void articleSearchStaysInTheOpenedCategoryAndShowsTheEmptyView() {
        ListArticles articles = open(ListArticles.class,
                new Intent().setClassName("com.valrebex.MateriPengantarFilsafat", ListArticles.class.getName())
                        .putExtra("id_cat", 2));
        // Inside category 2, the search e matches three titles, and no ads appear among the
        // filtered rows.
        search(articles, "e");
        assertEquals(Arrays.asList("Metafisika", "Epistemologi", "Etika"), rows(articles));
        assertFalse(shown(articles, R.id.noArticles));

        // Plato belongs to category 4, so a search kept inside category 2 finds nothing.
        search(articles, "Plato");
        assertTrue(shown(articles, R.id.noArticles));
        assertEquals(0, ((RecyclerView) articles.findViewById(R.id.listViewtest)).getChildCount());

        menu(articles, R.id.action_refresh);
        assertEquals(13, rows(articles).size());

        // A category id with no articles shows the empty view at once.
        ListArticles empty = open(ListArticles.class,
                new Intent().setClassName("com.valrebex.MateriPengantarFilsafat", ListArticles.class.getName())
                        .putExtra("id_cat", 99));
        assertTrue(shown(empty, R.id.noArticles));
    }

    @Test
    public void anArticleMarkedFavouriteIsListedUntilUnmarked() {
        ListArticles articles = open(ListArticles.class);
        clickRow(articles, "Etika");
        DetailArtikel detail = open(DetailArtikel.class, next(articles, DetailArtikel.class));
        assertEquals("Etika", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.text)).getText().toString().startsWith("Etika menyelidiki"));

        // The favourites screen is built before the mark, so pausing and resuming it must reload
        // the list to show the change.
        ActivityController<ListFavoriteArticles> favorites = Robolectric.buildActivity(ListFavoriteArticles.class).setup();
        assertTrue(shown(favorites.get(), R.id.noArticles));
        menu(detail, DetailArtikel.FAVORITE);
        favorites.pause().resume();
        ListView list = favorites.get().findViewById(R.id.listViewtest);
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(shown(favorites.get(), R.id.noArticles));
        search(favorites.get(), "Logika");
        assertTrue(shown(favorites.get(), R.id.noArticles));
        // On an empty result the screen removes the list's adapter instead of setting an empty
        // one.
        assertNull(list.getAdapter());
        search(favorites.get(), "tik");
        assertFalse(shown(favorites.get(), R.id.noArticles));

        list.performItemClick(null, 0, 0);
        Intent intent = next(favorites.get(), DetailArtikel.class);
        // Opened from favourites, the article gets favorite true as an extra, so the tap that
        // follows unmarks it.
        assertTrue(intent.getBooleanExtra("favorite", false));
        menu(open(DetailArtikel.class, intent), DetailArtikel.FAVORITE);
        favorites.pause().resume();
        assertTrue(shown(favorites.get(), R.id.noArticles));
        assertNull(list.getAdapter());
    }
}
