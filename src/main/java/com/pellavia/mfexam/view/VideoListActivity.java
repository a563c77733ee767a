/*
 * Lists videos in a refreshable EasyRecyclerView. VideoListPresenter receives the launching
 * intent, builds the adapter and returns it through setAdapter. It loads with getPaper(true) on
 * start, on swipe-to-refresh and on the loading layout's reload. Two indicators are kept. The
 * swipe spinner is driven by showLoading and hideLoading. A full-screen LoadingLayout with an
 * animated spinner is driven by showProgressLoding, hideProgressLoding and showEmpty.
 */
package com.pellavia.mfexam.view;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.VideoListContract;
import com.pellavia.mfexam.presenter.VideoListPresenter;
import com.pellavia.mfexam.weight.LoadingLayout;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;

/**
 * The videos of the category named by "cid_key", ten a page; a tap plays one.
 */
public class VideoListActivity extends BaseActivity<VideoListPresenter> implements VideoListContract.View {
    private EasyRecyclerView recyclerview;
    private LoadingLayout video_loading;
    /**
     * Stays null until initView finds the spinner, which is why the full-screen methods check it
     * first.
     */
    private AnimationDrawable animationDrawable = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void initPresenter() {
        mPresenter = new VideoListPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.light_blue));
        findViewById(R.id.right).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText("视频列表");
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setRefreshingColorResources(R.color.light_blue);
        recyclerview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for the first page again.
                mPresenter.getPaper(true);
            }
        });
        recyclerview.addItemDecoration(new DividerDecoration(ContextCompat.getColor(getContext(),
                R.color.login_bg), GUtils.dip2px(1)));
        video_loading = findViewById(R.id.video_loading);
        // The reload listener and the spinner image are looked up on the layout that
        // setLoadingPage returns, while status changes go through video_loading.
        LoadingLayout loadingLayout = video_loading.setLoadingPage(R.layout.define_loading_page);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getPaper(true);
            }
        });
        ImageView anim_imageView = loadingLayout.findViewById(R.id.animation_iv);
        anim_imageView.setImageResource(R.drawable.spinner);
        // The cast holds only while the spinner drawable is an animation list.
        animationDrawable = (AnimationDrawable) anim_imageView.getDrawable();
        // Comes after the recycler is set up, because the adapter the presenter builds is
        // installed on it through setAdapter.
        mPresenter.initAdapter(getContext());
    }

    @Override
    public void initData() {
        mPresenter.getPaper(true);
    }

    @Override
    public void showLoading() {
        // recyclerview is used without a null check, so this must not run before initView.
        if (!recyclerview.getSwipeToRefresh().isRefreshing()) {
            recyclerview.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (recyclerview.getSwipeToRefresh().isRefreshing()) {
            recyclerview.setRefreshing(false);
        }
    }

    @Override
    public void showProgressLoding() {
        if (animationDrawable != null) {
            animationDrawable.start();
            // The status moves to LOADING only once the spinner exists, so early calls change
            // nothing.
            video_loading.setStatus(LoadingLayout.LOADING);
        }
    }

    @Override
    public void hideProgressLoding() {
        // Only a running animation is stopped and switched to SUCCESS; if showProgressLoding never
        // ran, the layout keeps its status.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            video_loading.setStatus(LoadingLayout.SUCCESS);
        }
    }

    @Override
    public void showEmpty() {
        // Same rule: an empty result shows EMPTY only while the full-screen spinner runs, so after
        // a swipe refresh the layout stays as it was.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            video_loading.setStatus(LoadingLayout.EMPTY);
        }
    }

    @Override
    public void setAdapter(VideoListPresenter.VideoListAdapter adapter) {
        // Installs the adapter the presenter built in initAdapter.
        recyclerview.setAdapter(adapter);
    }
}
