/*
 * Search screen that shows SearchPresenter's results in a pull-to-refresh list wrapped in a
 * LoadingLayout for loading and empty states. initView builds the list, the loading page with its
 * spinner animation and the adapter. Every search trigger (button, pull-to-refresh, reload and the
 * keyboard search action) calls mPresenter.search(true). Two indicators are kept apart:
 * showLoading and hideLoading drive the swipe-refresh spinner, while showProgressLoading,
 * hideProgressLoading and showEmpty drive the full-page spinner and status.
 */
package com.pellavia.mfexam.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.SearchContract;
import com.pellavia.mfexam.presenter.SearchPresenter;
import com.pellavia.mfexam.weight.LoadingLayout;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.search_et_input)
    EditText search_et_input;
    @Bind(R.id.search_load)
    LoadingLayout search_load;
    @Bind(R.id.recyclerview)
    EasyRecyclerView recyclerview;
    @Bind(R.id.right)
    TextView right;

    /**
     * Holds the page returned by setLoadingPage in initView. Its animation image supplies
     * animationDrawable.
     */
    LoadingLayout loadingLayout;
    /**
     * Stays null until initView assigns it, and the progress and empty methods do nothing while it
     * is null.
     */
    AnimationDrawable animationDrawable;

    @Override
    public void showLoading() {
        // Does nothing when the recycler or its refresh layout is absent. It starts refreshing
        // only if not already refreshing, so repeated calls leave the spinner in one state.
        if (recyclerview != null && recyclerview.getSwipeToRefresh() != null) {
            if (!recyclerview.getSwipeToRefresh().isRefreshing()) {
                recyclerview.setRefreshing(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (recyclerview != null) {
            if (recyclerview.getSwipeToRefresh() != null) {
                if (recyclerview.getSwipeToRefresh().isRefreshing()) {
                    recyclerview.setRefreshing(false);
                }
            }
        }
    }

    @OnClick({R.id.back_img, R.id.search_btn_ss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                killMyself();
                break;
            case R.id.search_btn_ss:
                // Closes the soft keyboard, then starts the same search(true) call that
                // pull-to-refresh, reload and the keyboard action use.
                GUtils.closeInputMethod(SearchActivity.this);
                mPresenter.search(true);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        GUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showEmpty() {
        // Switches to the empty page only while the spinner is running, that is, after
        // showProgressLoading and before hideProgressLoading. In any other state the call changes
        // nothing.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            search_load.setStatus(LoadingLayout.EMPTY);
        }
    }

    @Override
    public String getSearchText() {
        return search_et_input.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
        mPresenter = new SearchPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this,ContextCompat.getColor(this, R.color.light_blue));
        right.setVisibility(View.GONE);
        title.setText("搜索题目");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setRefreshingColorResources(R.color.light_blue);
        recyclerview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.search(true);
            }
        });
        // setLoadingPage installs the custom loading page and returns the layout used below. Its
        // reload listener reruns the search.
        loadingLayout = search_load.setLoadingPage(R.layout.define_loading_page);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.search(true);
            }
        });
        // The spinner resource is set on the image first so that getDrawable can be cast. If that
        // resource is not an AnimationDrawable, the cast on the next line throws.
        ImageView anim_imageView = loadingLayout.findViewById(R.id.animation_iv);
        anim_imageView.setImageResource(R.drawable.spinner);
        animationDrawable = (AnimationDrawable) anim_imageView.getDrawable();
        // The presenter builds the adapter with this context and hands it back through setAdapter.
        mPresenter.initAdapter(getContext());
        search_et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed. For any other action this returns
                // false, leaving it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) search_et_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    mPresenter.search(true);//搜索
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void showProgressLoading() {
        if (animationDrawable != null) {
            animationDrawable.start();
            search_load.setStatus(LoadingLayout.LOADING);
        }
    }

    /**
     * Switches to the success status only if the spinner was running. A repeated call after the
     * page has already switched does nothing.
     */
    @Override
    public void hideProgressLoading() {
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
                search_load.setStatus(LoadingLayout.SUCCESS);
            }
        }
    }

    @Override
    public void setAdapter(SearchPresenter.SearchAdapter adapter) {
        recyclerview.setAdapter(adapter);
    }
}
