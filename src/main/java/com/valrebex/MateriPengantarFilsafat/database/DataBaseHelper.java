/*
 * Every read goes through items or categories, which add a where clause to a fixed SELECT, bind
 * the arguments, order by id and turn each row into a model object. The public methods only pick
 * the clause and its arguments. onCreate and onUpgrade do nothing, so both tables must already be
 * in the file before a query runs. Favourites live in the favorite column of articles.
 */
package com.valrebex.MateriPengantarFilsafat.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrebex.MateriPengantarFilsafat.module.Categorie;
import com.valrebex.MateriPengantarFilsafat.module.ItemListview;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the categories and articles of the bundled database, which the screens copy from assets
 * on first run, and keeps each article's favourite flag. Title and name searches match any part.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    public static final String DBNAME = "cheapsign.sqlite";
    /**
     * The folder that holds the database file, set when a helper is created.
     */
    public static String DBLOCATION;

    /**
     * The search text is bound and wrapped in % by SQL concatenation, so it is never spliced into
     * the statement. The input tik matches Etika, and a % or _ that the user types still works as
     * a wildcard.
     */
    private static final String TITLE_LIKE = "title LIKE '%' || ? || '%'";

    public DataBaseHelper(Context context) {
        super(context, DBNAME, null, 1);
        // Records the folder of this database's file, taken from the framework's database path for
        // DBNAME.
        DBLOCATION = context.getDatabasePath(DBNAME).getParent();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the database copied from assets.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<ItemListview> getListItem() {
        // The clause 1 is always true, so every article comes back, ordered by id.
        return items("1");
    }

    public List<ItemListview> getListItemFilterByIdCat(int id_cat) {
        return items("id_cat = ?", String.valueOf(id_cat));
    }

    public List<ItemListview> getListItemFilterByTitle(String title) {
        return items(TITLE_LIKE, title);
    }

    public List<ItemListview> getListItemFilterByTitleAndCategorie(String title, int id_cat) {
        return items(TITLE_LIKE + " AND id_cat = ?", title, String.valueOf(id_cat));
    }

    public List<ItemListview> getFavoritesItemsList() {
        return items("favorite = 1");
    }

    public List<ItemListview> getFavoritesItemsListFilterByTitle(String title) {
        return items("favorite = 1 AND " + TITLE_LIKE, title);
    }

    public boolean isFavorite(int id) {
        // Reuses the article query and only checks that a row came back, so an unknown id reads as
        // not favourite.
        return !items("favorite = 1 AND id = ?", String.valueOf(id)).isEmpty();
    }

    public void setFavorite(int id, boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite ? 1 : 0);
        // Matches by id only; an id with no row changes nothing, and the updated row count is not
        // checked.
        getWritableDatabase().update("articles", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public List<Categorie> getListCategories() {
        return categories("1");
    }

    public List<Categorie> getListCategoriesFilterByTitle(String name) {
        return categories("name LIKE '%' || ? || '%'", name);
    }

    private List<ItemListview> items(String where, String... args) {
        List<ItemListview> list = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT id, title, text FROM articles WHERE " + where + " ORDER BY id", args)) {
            while (cursor.moveToNext()) {
                list.add(new ItemListview(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return list;
    }

    private List<Categorie> categories(String where, String... args) {
        List<Categorie> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT id, name FROM categories WHERE " + where + " ORDER BY id", args)) {
            while (cursor.moveToNext()) {
                list.add(new Categorie(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return list;
    }
}
