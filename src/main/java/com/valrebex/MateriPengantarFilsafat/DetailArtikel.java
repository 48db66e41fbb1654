/*
 * Shows the article that the starting intent describes: the title and id come from extras, and the
 * body is the detail extra rendered as HTML. The favourite state starts from the favorite extra or
 * the database. A menu item that is always shown toggles that state, writes it through
 * DataBaseHelper.setFavorite and redraws its star. initToolbar is static and also serves the about
 * screen.
 */
package com.valrebex.MateriPengantarFilsafat;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import com.valrebex.MateriPengantarFilsafat.database.DataBaseHelper;

/**
 * Shows one article and marks it as a favourite or removes the mark.
 */
public class DetailArtikel extends AppCompatActivity {
    /**
     * Menu item id that onOptionsItemSelected checks to tell the star apart from other items, such
     * as the up arrow.
     */
    static final int FAVORITE = 1;

    private DataBaseHelper mDBHelper;
    private int id;
    private boolean favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_artikel);
        String title = getIntent().getStringExtra("title");
        initToolbar(this, title);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.text)).setText(
                HtmlCompat.fromHtml(getIntent().getStringExtra("detail"), HtmlCompat.FROM_HTML_MODE_LEGACY));

        mDBHelper = new DataBaseHelper(this);
        id = getIntent().getIntExtra("id", 0);
        // A true extra skips the database; otherwise isFavorite decides, so a caller that sends no
        // extra still gets the stored flag. A missing id reads as 0.
        favorite = getIntent().getBooleanExtra("favorite", false) || mDBHelper.isFavorite(id);
    }

    /**
     * Sets the toolbar as the action bar, with the up arrow and the title.
     */
    static void initToolbar(AppCompatActivity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(Menu.NONE, FAVORITE, Menu.NONE, "");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        showFavorite(item);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != FAVORITE) {
            return super.onOptionsItemSelected(item);
        }
        // Flips the field first and then stores and shows it, so the field, the saved flag and the
        // star agree after each tap.
        favorite = !favorite;
        mDBHelper.setFavorite(id, favorite);
        showFavorite(item);
        return true;
    }

    private void showFavorite(MenuItem item) {
        item.setTitle(favorite ? "★ Favorit" : "☆ Favorit");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
