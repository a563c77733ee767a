/*
 * Holds items plus at most one footer row, whose view type is its layout id, and the footer
 * appears only when there are items. setMore, stopMore, pauseMore and resumeMore choose between
 * the more, no-more and error footers. After each add or state change, the first bind of a more or
 * error footer posts its show callback, which is skipped if another change comes first. Unlike the
 * library's adapter, there is no addHeader or addFooter.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the EasyRecyclerView library's list adapter: items, a row click listener and a more/no-more/error footer.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int MORE = 1, NO_MORE = 2, ERROR = 3;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    private final Context context;
    private final List<T> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener itemClickListener;
    private OnMoreListener moreListener;
    private OnErrorListener errorListener;
    private int moreRes, noMoreRes, errorRes;
    private int state;
    /** The footer's show callback already ran for the current state; generation counts footer resets. */
    private boolean shown;
    private int generation;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    public void add(T item) {
        items.add(item);
        resetFooter();
    }

    public void addAll(Collection<? extends T> list) {
        if (list != null) items.addAll(list);
        resetFooter();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void update(T item, int position) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    public List<T> getAllData() {
        return new ArrayList<>(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setMore(int layoutRes, OnMoreListener listener) {
        moreRes = layoutRes;
        moreListener = listener;
        setState(MORE);
    }

    public void setNoMore(int layoutRes) {
        noMoreRes = layoutRes;
    }

    public void setError(int layoutRes, OnErrorListener listener) {
        errorRes = layoutRes;
        errorListener = listener;
    }

    public void stopMore() {
        setState(NO_MORE);
    }

    public void pauseMore() {
        setState(ERROR);
    }

    public void resumeMore() {
        setState(MORE);
    }

    /** Footers take a whole row of a grid. */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position >= items.size() ? spanCount : 1;
            }
        };
    }

    private void resetFooter() {
        // An add after stopMore or pauseMore turns the footer back to load-more whenever a more
        // layout has been set.
        if (moreRes != 0) state = MORE;
        shown = false;
        generation++;
        notifyDataSetChanged();
    }

    private void setState(int state) {
        this.state = state;
        shown = false;
        generation++;
        notifyDataSetChanged();
    }

    private int footerRes() {
        if (items.isEmpty()) return 0;
        return state == MORE ? moreRes : state == NO_MORE ? noMoreRes : state == ERROR ? errorRes : 0;
    }

    @Override
    public int getItemCount() {
        return items.size() + (footerRes() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // A footer's view type is its layout id; rows use 0.
        return position < items.size() ? 0 : footerRes();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0 && (viewType == moreRes || viewType == noMoreRes || viewType == errorRes)) {
            return new BaseViewHolder<Object>(parent, viewType);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < items.size()) {
            holder.setData(items.get(position));
            return;
        }
        final int current = state;
        final int gen = generation;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current == MORE && moreListener != null) moreListener.onMoreClick();
                if (current == ERROR && errorListener != null) errorListener.onErrorClick();
            }
        });
        if (!shown && (current == MORE || current == ERROR)) {
            shown = true;
            // Posted, so the listener may change the adapter outside the RecyclerView's layout pass.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (gen != generation) return;
                    if (current == MORE && moreListener != null) moreListener.onMoreShow();
                    if (current == ERROR && errorListener != null) errorListener.onErrorShow();
                }
            });
        }
    }
}
