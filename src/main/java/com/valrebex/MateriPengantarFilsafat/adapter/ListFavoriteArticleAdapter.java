/*
 * Fills a ListView with the favourite articles, each row inflated from row_item by ArrayAdapter.
 */
package com.valrebex.MateriPengantarFilsafat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrebex.MateriPengantarFilsafat.R;
import com.valrebex.MateriPengantarFilsafat.module.ItemListview;

import java.util.List;

/**
 * The favourite articles, each row showing its title.
 */
public class ListFavoriteArticleAdapter extends ArrayAdapter<ItemListview> {
    public ListFavoriteArticleAdapter(Context context, List<ItemListview> items, int animation_type) {
        super(context, R.layout.row_item, R.id.title, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row and first writes the item's toString into the
        // title view. The cast needs row_item's root to be that TextView, and the next line
        // replaces the text with the title.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
