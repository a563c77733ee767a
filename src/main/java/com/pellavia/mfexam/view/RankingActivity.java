/*
 * Shows an exam ranking list that RankingPresenter fills in. initView styles the status bar and
 * title, and sets up the recycler view with pull-to-refresh and a 1dp divider. It also installs a
 * loading page with a spinner animation and asks the presenter to build its adapter; initData then
 * asks for the first page of ranks. The presenter drives two separate indicators through this
 * view: the swipe-refresh spinner (showLoading/hideLoading) and the full-page LoadingLayout
 * (showProgressLoding/hideProgressLoding/showEmpty). Both indicator paths share animationDrawable.
 * setMineRank fills the current user's own row, and setAdapter attaches the list adapter.
 */
package com.pellavia.mfexam.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.RankingContract;
import com.pellavia.mfexam.image.FrescoImageLoader;
import com.pellavia.mfexam.presenter.RankingPresenter;
import com.pellavia.mfexam.weight.LoadingLayout;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;

public class RankingActivity extends BaseActivity<RankingPresenter> implements RankingContract.View {
    @Bind(R.id.recyclerview)
    EasyRecyclerView recyclerview;
    // Other's View
    private LoadingLayout loadingLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rank_loading)
    LoadingLayout rank_loading;
    @Bind(R.id.mingzi_tv)
    TextView mingzi;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.paiming_tv)
    TextView paiming;
    @Bind(R.id.touxiang_img)
    SimpleDraweeView touxiang;
    @Bind(R.id.rank_item_ll)
    LinearLayout myItem;
    /**
     * Stays null until initView runs. The progress methods check it so that calls arriving earlier
     * do nothing.
     */
    private AnimationDrawable animationDrawable = null;

    @OnClick({R.id.back_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img: {
                killMyself();
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        // Turns refreshing on only when it is currently off. The null checks cover the list after
        // unbind and a missing swipe layout.
        if (recyclerview != null && recyclerview.getSwipeToRefresh() != null &&
                !recyclerview.getSwipeToRefresh().isRefreshing()) {
            recyclerview.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading: refreshing is switched off only when it is actually running.
        if (recyclerview != null && recyclerview.getSwipeToRefresh() != null &&
                recyclerview.getSwipeToRefresh().isRefreshing()) {
            recyclerview.setRefreshing(false);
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
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    public void initPresenter() {
        mPresenter = new RankingPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.light_blue));
        right.setVisibility(View.GONE);
        title.setText("考试排行");

        // Gives the user's own rank row a fixed background colour that sets it apart from the list
        // rows.
        myItem.setBackgroundColor(Color.parseColor("#fdfaf5"));

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setRefreshingColorResources(R.color.light_blue);
        // Pull-to-refresh and the reload handler below both call getRanks(true), the same call
        // initData makes.
        recyclerview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getRanks(true);
            }
        });
        // Divider colour comes from login_bg, and its thickness is 1dp converted to pixels by
        // GUtils.dip2px.
        DividerDecoration decoration = new DividerDecoration(ContextCompat.getColor(getContext(),
                R.color.login_bg), GUtils.dip2px(1));
        recyclerview.addItemDecoration(decoration);
        // 加载动画
        loadingLayout = rank_loading.setLoadingPage(R.layout.define_loading_page);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getRanks(true);
            }
        });
        // animation_iv is looked up inside the inflated loading page rather than the activity
        // layout.
        ImageView anim_imageView = loadingLayout.findViewById(R.id.animation_iv);
        anim_imageView.setImageResource(R.drawable.spinner);
        // The cast requires the spinner drawable resource to be an AnimationDrawable.
        animationDrawable = (AnimationDrawable) anim_imageView.getDrawable();
        // The presenter builds its adapter with this context and hands it back through setAdapter.
        mPresenter.initAdapter(getContext());
    }

    @Override
    public void initData() {
        mPresenter.getRanks(true);
    }

    @Override
    public void showProgressLoding() {
        // 进行中动画开始
        if (animationDrawable != null) {
            // Starts the spinner and switches the page to its LOADING state together.
            animationDrawable.start();
            rank_loading.setStatus(LoadingLayout.LOADING);
        }
    }

    @Override
    public void hideProgressLoding() {
        if (animationDrawable != null) {
            // The status changes only while the spinner is running. A hide that arrives without a
            // prior showProgressLoding therefore leaves the page in whatever state it was in.
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
                rank_loading.setStatus(LoadingLayout.SUCCESS);
            }
        }
    }

    @Override
    public void showEmpty() {
        if (animationDrawable != null) {
            // Uses the same running check as hideProgressLoding, but ends in the EMPTY state
            // instead of SUCCESS.
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
                rank_loading.setStatus(LoadingLayout.EMPTY);
            }
        }
    }

    @Override
    public void setMineRank(String nickName, String rankNumber, String url) {
        // Concatenating with "" turns a null nickname into the text "null" instead of passing null
        // to setText.
        mingzi.setText(nickName + "");
        paiming.setText(rankNumber);
        // Loads the avatar url into the avatar view through Fresco.
        new FrescoImageLoader().dispalyImage(url, touxiang);
    }

    @Override
    public void setAdapter(RankingPresenter.RankingAdapter adapter) {
        // Called by the presenter once its adapter is built.
        recyclerview.setAdapter(adapter);
    }


}
