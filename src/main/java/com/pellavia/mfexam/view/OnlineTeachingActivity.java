/*
 * Shows a list through OnlineTeachingPresenter and controls two separate loading indicators. The
 * presenter builds an expandable adapter in initAdapter and hands it back through setAdapter.
 * showLoading and hideLoading drive the pull-to-refresh spinner. showProgressLoding,
 * hideProgressLoding and showEmpty drive a full-page LoadingLayout with an animated image. Pull to
 * refresh, the reload action and the first load in initData all call getData(true).
 */
package com.pellavia.mfexam.view;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.OnlineTeachingContract;
import com.pellavia.mfexam.presenter.OnlineTeachingPresenter;
import com.pellavia.mfexam.weight.LoadingLayout;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;
import com.zaihuishou.expandablerecycleradapter.adapter.BaseExpandableAdapter;

public class OnlineTeachingActivity extends BaseActivity<OnlineTeachingPresenter> implements OnlineTeachingContract.View {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.charp_loading)
    LoadingLayout charp_loading;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    /**
     * Page returned by setLoadingPage; it holds the animated image and the reload hook.
     */
    LoadingLayout loadingLayout;
    /**
     * Stays null until initView fetches it, and the full-page loading methods do nothing while it
     * is null.
     */
    AnimationDrawable animationDrawable = null;
    @OnClick(R.id.back_img)
    public void onClick(View v) {
        killMyself();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_teaching;
    }

    @Override
    public void initPresenter() {
        mPresenter = new OnlineTeachingPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this,ContextCompat.getColor(this,R.color.light_blue));
        right.setVisibility(View.GONE);
        title.setText("在线教学");
        // Installs the custom loading page into charp_loading and keeps the returned layout for
        // the lookups below.
        loadingLayout = charp_loading.setLoadingPage(R.layout.define_loading_page);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getData(true);
            }
        });
        // The image is searched inside the loading page, not the activity layout.
        ImageView anim_imageView = loadingLayout.findViewById(R.id.animation_iv);
        anim_imageView.setImageResource(R.drawable.spinner);
        // Cast so that the show and hide methods can start and stop the frame animation.
        animationDrawable = (AnimationDrawable) anim_imageView.getDrawable();

        idSwipeLy.setColorSchemeResources(R.color.light_blue);
        idSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData(true);
            }
        });
        // Vertical list in normal order, not reversed.
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is not set here; the presenter creates it and then calls setAdapter.
        mPresenter.initAdapter(getContext());
    }

    @Override
    public void initData() {
        mPresenter.getData(true);
    }

    @Override
    public void showLoading() {
        // Checking isRefreshing avoids posting a second show while the spinner is already on.
        // Posting puts the change on the view's message queue instead of applying it at once.
        if (idSwipeLy != null && !idSwipeLy.isRefreshing()) {
            idSwipeLy.post(new Runnable() {
                @Override
                public void run() {
                    idSwipeLy.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        // Posted even when the spinner is still off, so it runs after a show that is still queued.
        if (idSwipeLy != null) {
            idSwipeLy.post(new Runnable() {
                @Override
                public void run() {
                    idSwipeLy.setRefreshing(false);
                }
            });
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


    /**
     * Starts the animation and switches the page to LOADING. Before initView has run, the null
     * guard skips both steps.
     */
    @Override
    public void showProgressLoding() {
        if (animationDrawable != null) {
            animationDrawable.start();
            charp_loading.setStatus(LoadingLayout.LOADING);
        }
    }

    /**
     * Acts only while the animation runs. A second call, or a call after showEmpty, leaves the
     * page status unchanged.
     */
    @Override
    public void hideProgressLoding() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            charp_loading.setStatus(LoadingLayout.SUCCESS);
        }
    }

    /**
     * Switches to EMPTY only while the full-page animation is running, that is, after
     * showProgressLoding and before hideProgressLoding.
     */
    @Override
    public void showEmpty() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            charp_loading.setStatus(LoadingLayout.EMPTY);
        }
    }

    /**
     * Called by the presenter once initAdapter has built the adapter.
     */
    @Override
    public void setAdapter(BaseExpandableAdapter adapter) {
        recyclerview.setAdapter(adapter);
    }
}
