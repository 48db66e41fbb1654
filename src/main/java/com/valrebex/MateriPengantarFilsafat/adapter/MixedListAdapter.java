package com.valrebex.MateriPengantarFilsafat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.valrebex.MateriPengantarFilsafat.NativeTemplateStyle;
import com.valrebex.MateriPengantarFilsafat.R;
import com.valrebex.MateriPengantarFilsafat.TemplateView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a screen's list, into which native ads are mixed: the ads go into the very list
 * that the screen passed in, so the screen can read a clicked position from its own list.
 */
public abstract class MixedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ROW = 0;
    private static final int AD = 1;

    private final Context context;
    private final List<Object> items;
    private final int firstAd;
    private List<NativeAd> ads = new ArrayList<>();
    private ItemClickListener mClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    MixedListAdapter(Context context, List<Object> items, int firstAd) {
        this.context = context;
        this.items = items;
        this.firstAd = firstAd;
    }

    /**
     * The text of a row that is no ad.
     */
    abstract String label(Object item);

    public void setClickListener(ItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    public void setAd(List<NativeAd> nativeAds) {
        ads = nativeAds;
    }

    /**
     * Mixes the ads into the list, the first at firstAd and the rest spread evenly, and redraws.
     */
    public void TampilkanDataMix() {
        int rows = items.size();
        int position = firstAd;
        for (NativeAd ad : ads) {
            items.add(position, ad);
            position += rows / ads.size() + 1;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof NativeAd ? AD : ROW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == AD) {
            TemplateView template = new TemplateView(context, null);
            template.setStyles(new NativeTemplateStyle.Builder().build());
            view = template;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.row_item, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof NativeAd) {
            ((TemplateView) holder.itemView).setNativeAd((NativeAd) item);
            return;
        }
        ((TextView) holder.itemView).setText(label(item));
        holder.itemView.setOnClickListener(view -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
