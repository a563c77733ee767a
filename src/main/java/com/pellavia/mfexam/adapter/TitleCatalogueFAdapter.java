/*
 * A RecyclerArrayAdapter over answer-card entries in which every row is a CellViewHolder. Each
 * cell shows its entry's zero-based number plus one, then picks its background and text colour
 * from statustype. Any value other than 1 or 2 is drawn as undone.
 */
package com.pellavia.mfexam.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfexam.entity.TitleCatalogueEntity;
import com.pellavia.www.mfst.yaoshi.R;

/** The answer card's cells, coloured by status (0 undone, 1 right or answered, 2 wrong). */
public class TitleCatalogueFAdapter extends RecyclerArrayAdapter<TitleCatalogueEntity> {

    public TitleCatalogueFAdapter(Context context, int type) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CellViewHolder(parent);
    }

    /**
     * Looks up the number TextView once when the row is created, so setData only restyles it each
     * time a recycled row gets new data.
     */
    static class CellViewHolder extends BaseViewHolder<TitleCatalogueEntity> {
        private final TextView numberTv;

        CellViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_title_catalogue);
            numberTv = itemView.findViewById(R.id.catalogue_number);
        }

        @Override
        public void setData(TitleCatalogueEntity data) {
            // numbertotal is zero-based: 0 shows as 1.
            numberTv.setText(String.valueOf(data.numbertotal + 1));
            // Every branch sets both background and text colour. A recycled cell that last showed
            // white text on a coloured status then gets black text back when it shows an undone
            // entry.
            if (data.statustype == 1) {
                numberTv.setBackgroundResource(R.drawable.catalogue_right);
                numberTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else if (data.statustype == 2) {
                numberTv.setBackgroundResource(R.drawable.catalogue_wrong);
                numberTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                numberTv.setBackgroundResource(R.drawable.catalogue_undone);
                numberTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            }
        }
    }
}
