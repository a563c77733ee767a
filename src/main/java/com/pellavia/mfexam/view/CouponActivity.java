/*
 * Shows the coupon screen as tabbed pages. initData asks CouponPresenter to build a pager adapter
 * with the support fragment manager, and setAdapter installs it in the ViewPager and links the tab
 * strip to that pager. The back button closes the activity, and showLoading and hideLoading are
 * empty here.
 */
package com.pellavia.mfexam.view;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.CouponContract;
import com.pellavia.mfexam.presenter.CouponPresenter;
import com.pellavia.mfexam.weight.PagerSlidingTabStrip;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;

public class CouponActivity extends BaseActivity<CouponPresenter> implements CouponContract.View {
    @Bind(R.id.right)
    TextView right;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.title)
    TextView title;

    /**
     * Only back_img is bound, so the switch has a single case.
     */
    @OnClick({R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                killMyself();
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
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CouponPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        setSwipeBackEnableFalse();
        StatusBarUtil.setColor(this, ContextCompat.getColor(getContext(), R.color.light_blue));
        right.setVisibility(View.GONE);
        title.setText("优惠券");

    }

    @Override
    public void initData() {
        mPresenter.initAdapter(getContext(),getSupportFragmentManager());
    }

    @Override
    public void setAdapter(FragmentPagerAdapter adapter) {
        // Three pages on each side of the current one are kept alive, up to seven in total, so
        // switching among them does not destroy and recreate their fragments' views.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        // The tab strip is linked last, so it attaches to a pager that already has its adapter.
        tabs.setViewPager(pager);
    }
}
