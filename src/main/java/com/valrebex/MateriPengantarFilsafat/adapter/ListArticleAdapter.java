package com.valrebex.MateriPengantarFilsafat.adapter;

import android.content.Context;

import com.valrebex.MateriPengantarFilsafat.ListArticles;
import com.valrebex.MateriPengantarFilsafat.module.ItemListview;

import java.util.List;

/**
 * The articles, each row showing its title, with native ads mixed in.
 */
public class ListArticleAdapter extends MixedListAdapter {
    public ListArticleAdapter(Context context, List<Object> items, int animation_type) {
        super(context, items, ListArticles.NATIVE_BEGIN_FROM);
    }

    @Override
    String label(Object item) {
        return ((ItemListview) item).getTitle();
    }
}
