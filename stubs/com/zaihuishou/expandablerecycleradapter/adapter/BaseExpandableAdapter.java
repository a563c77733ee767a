package com.zaihuishou.expandablerecycleradapter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the expandable-recycler-adapter library's adapter: expanding a row inserts its children. */
public abstract class BaseExpandableAdapter extends RecyclerView.Adapter<BaseExpandableAdapter.Holder> {
    private final List<Object> items;
    private final List<Object> types = new ArrayList<>();

    public BaseExpandableAdapter(List<Object> data) {
        items = data;
    }

    /** The row that shows items of the given type. */
    public abstract AbstractExpandableAdapterItem getItemView(Object type);

    /** The type of an item; items of equal types share rows. */
    public abstract Object getItemViewType(Object item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItemViewType(items.get(position));
        int index = types.indexOf(type);
        if (index < 0) {
            types.add(type);
            index = types.size() - 1;
        }
        return index;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractExpandableAdapterItem item = getItemView(types.get(viewType));
        View root = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        Holder holder = new Holder(root, item);
        item.attach(this, holder);
        item.onBindViews(root);
        item.onSetViews();
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.item.onUpdateViews(items.get(position), position);
    }

    /** Expands or collapses the item at position; called by its row. */
    public void toggle(int position, AbstractExpandableAdapterItem row) {
        Object model = items.get(position);
        if (!(model instanceof ExpandableListItem)) return;
        ExpandableListItem item = (ExpandableListItem) model;
        if (item.isExpanded()) {
            int count = collapse(item);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            List<?> children = item.getChildItemList();
            items.addAll(position + 1, children);
            item.setExpanded(true);
            notifyItemRangeInserted(position + 1, children.size());
        }
        row.onExpansionToggled(item.isExpanded());
    }

    /** Removes the item's shown descendants and returns how many rows went. */
    private int collapse(ExpandableListItem item) {
        int count = 0;
        int start = items.indexOf(item) + 1;
        for (Object child : item.getChildItemList()) {
            if (child instanceof ExpandableListItem && ((ExpandableListItem) child).isExpanded()) {
                count += collapse((ExpandableListItem) child);
            }
            items.remove(start);
            count++;
        }
        item.setExpanded(false);
        return count;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final AbstractExpandableAdapterItem item;

        Holder(View itemView, AbstractExpandableAdapterItem item) {
            super(itemView);
            this.item = item;
        }
    }
}
