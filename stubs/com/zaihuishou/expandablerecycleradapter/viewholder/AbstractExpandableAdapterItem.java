package com.zaihuishou.expandablerecycleradapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaihuishou.expandablerecycleradapter.adapter.BaseExpandableAdapter;
import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;

/** Stand-in for the expandable-recycler-adapter library's row, which can expand its model's children. */
public abstract class AbstractExpandableAdapterItem {
    private BaseExpandableAdapter adapter;
    private RecyclerView.ViewHolder holder;
    private Object model;

    public abstract int getLayoutResId();

    public abstract void onBindViews(View root);

    public abstract void onSetViews();

    public abstract void onExpansionToggled(boolean expanded);

    public void onUpdateViews(Object model, int position) {
        this.model = model;
    }

    /** The model shown, or null when it has no children to expand. */
    public ExpandableListItem getExpandableListItem() {
        return model instanceof ExpandableListItem ? (ExpandableListItem) model : null;
    }

    public void doExpandOrUnexpand() {
        int position = holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.toggle(position, this);
        }
    }

    /** Called by the adapter when it creates the row's holder. */
    public void attach(BaseExpandableAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
