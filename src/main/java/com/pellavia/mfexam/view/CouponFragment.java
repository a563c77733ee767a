/*
 * Shows one list of coupons inside the coupon pager. instance stores a position and a flag in the
 * arguments bundle. initData builds CouponFPresenter from those arguments, sets up the list and
 * requests the first load at once; later loads come from pull-to-refresh.
 */
package com.pellavia.mfexam.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfexam.base.BaseFragment;
import com.pellavia.mfexam.contract.CouponFContract;
import com.pellavia.mfexam.presenter.CouponFPresenter;
import com.pellavia.www.mfst.yaoshi.R;

/**
 * Silences the lint warning raised by inflating with a null parent in initView.
 */
@SuppressLint("InflateParams")
public class CouponFragment extends BaseFragment<CouponFPresenter> implements CouponFContract.View {
    @Bind(R.id.recyclerview)
    EasyRecyclerView recyclerview;

    @Override
    public void showLoading() {
        // The extra null checks mean a call before the list is bound or after it is unbound does
        // nothing; the state only changes when it differs.
        if (recyclerview != null && recyclerview.getSwipeToRefresh() != null && !recyclerview.getSwipeToRefresh().isRefreshing())
            recyclerview.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (recyclerview != null && recyclerview.getSwipeToRefresh() != null && recyclerview.getSwipeToRefresh().isRefreshing())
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
        // Closes the host activity held in mActivity rather than only this fragment.
        mActivity.finish();
    }

    @Override
    public void setAdapter(CouponFPresenter.CouponAdapter adapter) {
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected View initView() {
        // With no parent given, the root's layout attributes from layout_list are not applied at
        // inflate time.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_list, null);
    }

    @Override
    protected void initData() {
        // The presenter is created here from getArguments(), so the bundle written by instance
        // must be present.
        mPresenter = new CouponFPresenter(this, getArguments());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setRefreshingColorResources(R.color.light_blue);
        recyclerview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData(true);
            }
        });
        mPresenter.initAdapter(getContext());
        // Loads immediately with true, the same argument a pull-to-refresh passes.
        mPresenter.getData(true);
    }


    public static Fragment instance(int position, boolean b) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        // The position is stored under "COUPON_TYPE_KEY" and the flag under "boolean"; both reach
        // CouponFPresenter through getArguments() in initData.
        bundle.putInt("COUPON_TYPE_KEY", position);
        bundle.putBoolean("boolean", b);
        fragment.setArguments(bundle);
        return fragment;
    }
}
