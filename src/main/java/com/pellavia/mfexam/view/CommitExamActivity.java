/*
 * Shows the score screen for a submitted exam and hands all actions to CommitExamPresenter. The
 * static getIntent packs the exam id and exam string into the launching Intent, and initPresenter
 * passes that intent to the presenter. The contract methods setInfo, setAdapter and setDetails
 * fill the header texts, a five-column question grid and the pie chart. Two loading indicators are
 * driven separately: the list's swipe-refresh spinner, and a full-page LoadingLayout whose frame
 * animation is prepared in initView, so its show and hide methods do nothing before initView has
 * run.
 */
package com.pellavia.mfexam.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.pellavia.mfexam.adapter.TitleCatalogueFAdapter;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.CommitExamContract;
import com.pellavia.mfexam.entity.PieDataEntity;
import com.pellavia.mfexam.presenter.CommitExamPresenter;
import com.pellavia.mfexam.weight.LoadingLayout;
import com.pellavia.mfexam.weight.PieChart;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;
import com.social.ShareBean;
import com.social.ShareDialogActivity;

import java.util.List;

public class CommitExamActivity extends BaseActivity<CommitExamPresenter> implements CommitExamContract.View {
    @Bind(R.id.duitimu_tv)
    TextView dadui;

    @Bind(R.id.submit_fenxi)
    TextView submit_fenxi;

    @Bind(R.id.submit_title)
    TextView submit_title;

    @Bind(R.id.submit_reset)
    TextView submit_reset;

    @Bind(R.id.cuotimu_tv)
    TextView dacuo;

    @Bind(R.id.submit_loading)
    LoadingLayout submit_loading;

    private AnimationDrawable animationDrawable = null;
    private LoadingLayout loadingLayout;

    @Bind(R.id.right)
    TextView right;

    @Bind(R.id.weitimu_tv)
    TextView weida;

    @Bind(R.id.right_img)
    LinearLayout right_Img;

    @Bind(R.id.recyclerview)
    EasyRecyclerView recyclerview;

    @Bind(R.id.chart)
    PieChart chart;

    @Bind(R.id.rightimg)
    ImageView rightImg;
    @Bind(R.id.back_img)
    FrameLayout back_img;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.submit_timer)
    TextView submit_timer;

    /**
     * The case is chosen only by the clicked view's id; any other id falls through with no effect.
     */
    @OnClick({R.id.back_img, R.id.submit_fenxi, R.id.submit_reset, R.id.rightimg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_reset:
//                再做一遍
                mPresenter.again(getContext());
                break;
            case R.id.submit_fenxi:
//                解析
                mPresenter.jiexi(getContext());
                break;
            case R.id.back_img:
                // Back closes this screen directly, without going through the presenter.
                killMyself();
                break;
            case R.id.rightimg:
//                分享
                mPresenter.share(getContext());
                break;
        }
    }

    @Override
    public void showLoading() {
        // Refreshing is only set when its state would change, so repeated show or hide calls leave
        // the spinner alone.
        if (recyclerview != null && !recyclerview.getSwipeToRefresh().isRefreshing())
            recyclerview.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (recyclerview != null && recyclerview.getSwipeToRefresh().isRefreshing())
            recyclerview.setRefreshing(false);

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
    public void showProgressLoding() {
        // animationDrawable is only assigned in initView, so before then this neither starts the
        // animation nor switches the page to LOADING.
        if (animationDrawable != null) {
            animationDrawable.start();
            submit_loading.setStatus(LoadingLayout.LOADING);
        }

    }

    @Override
    public void hideProgressLoding() {
        // Only acts while the animation is running, that is after showProgressLoding; otherwise
        // the page state is left unchanged.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            submit_loading.setStatus(LoadingLayout.SUCCESS);
        }
    }

    @Override
    public void showEmpty() {
        // Same guard as hideProgressLoding: the EMPTY page only replaces a running progress
        // animation; if none was started, the call is ignored.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            submit_loading.setStatus(LoadingLayout.EMPTY);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submitted_papers;
    }

    @Override
    public void initPresenter() {
        // getIntent() here is Activity's no-argument method returning the intent this screen was
        // started with, not the static builder below, so the presenter receives the "id" and
        // "string" extras.
        mPresenter = new CommitExamPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.light_blue));
        right.setVisibility(View.GONE);
        title.setText("得分");
        int padding = GUtils.dip2px(9);
        right_Img.setVisibility(View.VISIBLE);
        right_Img.setPadding(padding, padding, padding, padding);
        rightImg.setImageResource(R.drawable.fenxiang);
        // setLoadingPage installs the custom loading page and returns the LoadingLayout in which
        // animation_iv is looked up next; a reload tap calls getData(true), the same call a
        // pull-to-refresh makes.
        loadingLayout = submit_loading.setLoadingPage(R.layout.define_loading_page);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mPresenter.getData(true);
            }
        });
        ImageView anim_ImageView = loadingLayout.findViewById(R.id.animation_iv);
        anim_ImageView.setImageResource(R.drawable.spinner);
        // The cast requires the spinner drawable to be an AnimationDrawable; storing it here is
        // what enables showProgressLoding, hideProgressLoding and showEmpty.
        animationDrawable = (AnimationDrawable) anim_ImageView.getDrawable();
        recyclerview.setRefreshingColorResources(R.color.light_blue);
        SpaceDecoration itemDecoration = new SpaceDecoration(GUtils.dip2px(8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData(true);
            }
        });
        // Five columns: the item at index 7 lands in the second row, third column (7 / 5 = 1, 7 %
        // 5 = 2).
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Layout manager and item spacing are configured before the presenter builds the adapter.
        mPresenter.initAdapter(getContext());
    }

    @Override
    public void initData() {
        mPresenter.initData();
    }

    @Override
    public void setInfo(String time, String title) {
        submit_timer.setText(time);
        submit_title.setText(title);
    }

    @Override
    public void setAdapter(TitleCatalogueFAdapter adapter) {
        recyclerview.setAdapter(adapter);
    }

    /**
     * The three strings go into dadui, dacuo and weida in that order; the chart receives the list
     * unchanged.
     */
    @Override
    public void setDetails(String zhengque, String cuowu, String weizuoti, List<PieDataEntity> entity) {
        dadui.setText(zhengque);
        dacuo.setText(cuowu);
        weida.setText(weizuoti);
        chart.setDataList(entity);
    }

    @Override
    public void openShare(ShareBean bean) {
        ShareDialogActivity.openShareDialog(getContext(), bean);
    }

    /**
     * Both extras travel in the intent that initPresenter hands to CommitExamPresenter.
     */
    public static Intent getIntent(Context context, String id, String exam) {//考试id
        Intent intent = new Intent(context, CommitExamActivity.class);
        intent.putExtra("id", id);//考试id
        intent.putExtra("string", exam);//考试
        return intent;
    }
}
