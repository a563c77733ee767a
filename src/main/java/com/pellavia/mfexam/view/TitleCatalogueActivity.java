/*
 * Shows a question card screen: a tab strip over a ViewPager of pages, counters for right, wrong
 * and unanswered questions, and, in test mode, a countdown and a submit button.
 * TitleCataloguePresenter is built from the launching intent and drives the screen through the
 * contract methods, passing in the adapter, counts, mode flags, countdown text and dialogs. Each
 * page fragment reports its counts through OnDataChangeListener, whose setInfo is the same method
 * the contract declares. initView calls the presenter, so initPresenter must run before it.
 */
package com.pellavia.mfexam.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfexam.adapter.TitleCatalogueAdapter;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.TitleCatalogueContract;
import com.pellavia.mfexam.entity.MuluEntity;
import com.pellavia.mfexam.presenter.TitleCataloguePresenter;
import com.pellavia.mfexam.weight.LoadingLayout;
import com.pellavia.mfexam.weight.NoticeDialog;
import com.pellavia.mfexam.weight.PagerSlidingTabStrip;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;

public class TitleCatalogueActivity extends BaseActivity<TitleCataloguePresenter> implements
        TitleCatalogueContract.View, TitleCatalogueFragment.OnDataChangeListener {

    @Bind(R.id.bottom_line)
    View bottom_line;
    @Bind(R.id.line_view)
    View line_view;

    /**
     * 题号
     */
    @Bind(R.id.number_tv)
    TextView number_tv;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    /**
     * 标题
     */
    @Bind(R.id.title)
    TextView title;
    /**
     * 错题
     */
    @Bind(R.id.cuotimu_tv)
    TextView cuotimu_tv;
    /**
     * 未做
     */
    @Bind(R.id.weitimu_tv)
    TextView weitimu_tv;
    /**
     * 对题
     */
    @Bind(R.id.duitimu_tv)
    TextView duitimu_tv;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.error_linear)
    LinearLayout error_linear;
    @Bind(R.id.title_fy)
    FrameLayout title_fy;
    @Bind(R.id.topbar_daojishi)
    TextView topbar_daojishi;
    @Bind(R.id.bottom_img)
    ImageView bottom_img;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.rightimg)
    ImageView rightimg;

    @Bind(R.id.commit_shijuan)
    TextView commit_shijuan;

    @Bind(R.id.yida_text)
    TextView yida_text;

    @Bind(R.id.title_cate_loading)
    LoadingLayout charp_loading;

    @Bind(R.id.yida_img)
    ImageView yida_img;

    @Bind(R.id.right_img)
    LinearLayout right_img;

    /**
     * Set from the spinner image in initView; while it is null, the progress methods below do
     * nothing.
     */
    AnimationDrawable animationDrawable = null;

    LoadingLayout loadingLayout;

    /**
     * Builds the launching intent. The presenter reads these extra keys back from getIntent(), so
     * the key names must stay in step with it; the "boolean" key carries isResult.
     */
    public static Intent getIntent(Context context, String cid, String title, int type, boolean isError, boolean isResult) {
        Intent intent = new Intent(context, TitleCatalogueActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cid_key", cid);
        intent.putExtra("string", title);
        intent.putExtra("boolean", isResult);
        intent.putExtra("ISERROR_KEY", isError);
        return intent;
    }

    /**
     * Same as the overload above plus keepTime under "LONG_KEY"; the other overload leaves that
     * extra absent.
     */
    public static Intent getIntent(Context context, String cid, String title, int type, long keepTime, boolean isError, boolean isResult) {
        Intent intent = new Intent(context, TitleCatalogueActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cid_key", cid);
        intent.putExtra("string", title);
        intent.putExtra("boolean", isResult);
        intent.putExtra("ISERROR_KEY", isError);
        intent.putExtra("LONG_KEY", keepTime);
        return intent;
    }

    /**
     * Back finishes the screen and submit hands off to the presenter; clicks from any other view
     * fall through the switch.
     */
    @OnClick({R.id.commit_shijuan, R.id.back_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                killMyself();
                break;
            case R.id.commit_shijuan:
                mPresenter.commit();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
        if (animationDrawable != null) {
            animationDrawable.start();
            charp_loading.setStatus(LoadingLayout.LOADING);
        }
    }

    @Override
    public void hideProgressLoding() {
        // Only acts while the spinner runs, so a call without an earlier showProgressLoding, or a
        // second call, leaves the layout status as it is.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            charp_loading.setStatus(LoadingLayout.SUCCESS);
        }
    }

    @Override
    public void showEmpty() {
        // Uses the same guard as hideProgressLoding: the empty state is set only while the spinner
        // still runs, so calling this after hideProgressLoding leaves SUCCESS in place.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            charp_loading.setStatus(LoadingLayout.EMPTY);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_catalogue;
    }

    @Override
    public void initPresenter() {
        // getIntent() with no arguments is the Activity's own method, which returns the intent
        // that started this screen, not the static builder above.
        mPresenter = new TitleCataloguePresenter(this, getIntent());
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.light_blue));


        right.setVisibility(View.GONE);

        title.setText("题卡");

        // The spinner lives in the custom loading page, so it is found in the returned layout
        // rather than among the activity's bound views.
        loadingLayout = charp_loading.setLoadingPage(R.layout.define_loading_page);

        ImageView anim_imageView = loadingLayout.findViewById(R.id.animation_iv);
        anim_imageView.setImageResource(R.drawable.spinner);
        // The cast requires R.drawable.spinner to be an animation list; any other drawable throws
        // ClassCastException here.
        animationDrawable = (AnimationDrawable) anim_imageView.getDrawable();

        mPresenter.initAdapter(getContext(), getSupportFragmentManager());
    }

    @Override
    public void initData() {

    }

    @Override
    public void setAdapter(TitleCatalogueAdapter adapter) {
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
    }

    @Override
    public void setInfo(MuluEntity entity, boolean isTest) {
        // Test mode shows zque plus cuowu in duitimu_tv and leaves cuotimu_tv untouched; otherwise
        // each count goes to its own view. With integer counts, zque 7, cuowu 3 and weizuo 5 show
        // as 10 and 5 in test mode, else as 7, 3 and 5.
        if (isTest) {
            duitimu_tv.setText((entity.zque + entity.cuowu) + "");
            weitimu_tv.setText(entity.weizuo + "");
        } else {
            duitimu_tv.setText(entity.zque + "");
            cuotimu_tv.setText(entity.cuowu + "");
            weitimu_tv.setText(entity.weizuo + "");
        }
    }

    @Override
    public void setInfo(boolean isTest, boolean isError) {
        // Each flag only changes views when true, so with both false the layout keeps its own
        // visibility settings. isError is applied independently, so both blocks can run together.
        if (isTest) {
            int padding = GUtils.dip2px(9);
            right_img.setVisibility(View.VISIBLE);
            right_img.setPadding(padding, padding, padding, padding);
            rightimg.setVisibility(View.GONE);
            topbar_daojishi.setVisibility(View.VISIBLE);
            error_linear.setVisibility(View.GONE);
            yida_text.setText("已答");
            yida_img.setImageResource(R.drawable.blue_ball);
            bottom_line.setVisibility(View.VISIBLE);
            bottom_img.setVisibility(View.GONE);
            commit_shijuan.setVisibility(View.VISIBLE);
        }

        if (isError) {
            title_fy.setVisibility(View.GONE);
            line_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideTime() {
        // Undoes the countdown parts of test mode: the countdown, submit button and bottom line
        // are hidden, and bottom_img returns.
        bottom_line.setVisibility(View.GONE);
        topbar_daojishi.setVisibility(View.GONE);
        commit_shijuan.setVisibility(View.GONE);
        bottom_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDaojiShi(String time) {
        // Makes the countdown visible on every call, so text pushed after hideTime shows it again.
        topbar_daojishi.setVisibility(View.VISIBLE);
        topbar_daojishi.setText(time);
    }

    @Override
    public NoticeDialog showDialog(String title, String yesContent, String noContent, View.OnClickListener commitClickListener, View.OnClickListener laterClickListener) {
        // The dialog is built but not shown, so the caller decides when to show it. yesContent
        // labels the left button and noContent the right.
        NoticeDialog dialog = new NoticeDialog(this);
        dialog.setMessage(title);
        dialog.setCommitOnClickListener(commitClickListener);
        dialog.setLaterOnClickListener(laterClickListener);
        dialog.setLeftButton(yesContent);
        dialog.setRightButton(noContent);
        return dialog;
    }
}
