package com.valrebex.MateriPengantarFilsafat.adapter;

import android.content.Context;

import com.valrebex.MateriPengantarFilsafat.ListCategories;
import com.valrebex.MateriPengantarFilsafat.module.Categorie;

import java.util.List;

/**
 * The categories, each row showing its name, with native ads mixed in.
 */
public class ListCategorieAdapter extends MixedListAdapter {
    public ListCategorieAdapter(Context context, List<Object> items, int animation_type) {
        super(context, items, ListCategories.NATIVE_BEGIN_FROM);
    }

    @Override
    String label(Object item) {
        return ((Categorie) item).getName();
    }
}
