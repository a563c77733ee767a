/*
 * Stacks a screen's content with a loading page inflated from a caller's layout and a white,
 * centred empty page whose tap calls the reload listener, and shows the layer that matches a
 * status. setLoadingPage must run before setStatus, because setStatus tells the pages apart by
 * comparing each child with the two stored views.
 */
package com.pellavia.mfexam.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Switches a screen between its content (status 0), an empty page (1) and a loading page (4). */
public class LoadingLayout extends FrameLayout {
    public static final int SUCCESS = 0;
    public static final int EMPTY = 1;
    public static final int LOADING = 4;

    private View loadingPage;
    private TextView emptyPage;
    private OnReloadListener onReloadListener;

    public interface OnReloadListener {
        void onReload(View v);
    }

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout setLoadingPage(int layoutId) {
        // Inflated with this as parent only to get its layout params, then added explicitly; both
        // pages start hidden, so the content stays visible until setStatus is called.
        loadingPage = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        loadingPage.setVisibility(GONE);
        addView(loadingPage);
        emptyPage = new TextView(getContext());
        emptyPage.setText("暂无数据，点击重新加载");
        emptyPage.setTextColor(Color.GRAY);
        emptyPage.setGravity(Gravity.CENTER);
        emptyPage.setBackgroundColor(Color.WHITE);
        emptyPage.setVisibility(GONE);
        emptyPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        // Added last, so the empty page is the final child and fills the whole layout.
        addView(emptyPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
        return this;
    }

    /**
     * Every child is checked: the two pages follow their own status and any other child counts as
     * content. A status other than 0, 1 or 4 hides everything; setStatus(2), for example, leaves
     * nothing visible.
     */
    public void setStatus(int status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingPage) {
                child.setVisibility(status == LOADING ? VISIBLE : GONE);
            } else if (child == emptyPage) {
                child.setVisibility(status == EMPTY ? VISIBLE : GONE);
            } else {
                child.setVisibility(status == SUCCESS ? VISIBLE : GONE);
            }
        }
    }
}
