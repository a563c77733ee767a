/*
 * Delays initData until the view exists and the page is visible to the user, and runs it once for
 * each created view.
 */
package com.pellavia.mfexam.base;

import android.os.Bundle;
import android.view.View;

/**
 * A ViewPager page: initData runs once, when the page is first shown.
 */
public abstract class BasePagerFragment<P extends BasePresenter> extends BaseFragment<P> {
    private boolean viewCreated;
    private boolean loaded;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Does not call super, so BaseFragment's immediate initData is skipped and lazyLoad
        // decides when it runs. Resetting loaded lets a recreated view load again.
        viewCreated = true;
        loaded = false;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (viewCreated && getUserVisibleHint() && !loaded) {
            loaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }
}
