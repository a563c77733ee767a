/*
 * Shows one page of the question card as a six-column grid in an EasyRecyclerView with
 * pull-to-refresh. initData builds TitleCatalogueFPresenter from the fragment arguments,
 * configures the grid, asks the presenter for its adapter and loads data. The presenter reports
 * back through setAdapter, setInfo and the loading methods. Counts from setInfo reach the hosting
 * activity only when it implements OnDataChangeListener.
 */
package com.pellavia.mfexam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.pellavia.mfexam.adapter.TitleCatalogueFAdapter;
import com.pellavia.mfexam.base.BasePagerFragment;
import com.pellavia.mfexam.contract.TitleCatalogueFContract;
import com.pellavia.mfexam.entity.MuluEntity;
import com.pellavia.mfexam.presenter.TitleCatalogueFPresenter;
import com.pellavia.www.mfst.yaoshi.R;

/**
 * Suppresses the lint warning for inflating with a null parent in initView.
 */
@SuppressLint("InflateParams")
public class TitleCatalogueFragment extends BasePagerFragment<TitleCatalogueFPresenter> implements TitleCatalogueFContract.View {

    @Bind(R.id.recyclerview)
    EasyRecyclerView recyclerview;

    /**
     * Created in initData and reused by setAdapter, so setAdapter must not run before initData.
     */
    private GridLayoutManager manager;

    private OnDataChangeListener mOnDataChangeListener;

    /**
     * The presenter reads these keys back from getArguments(); here "boolean" carries isTest.
     */
    public static TitleCatalogueFragment getInstance(int type, boolean isTest, boolean isError, boolean isResult) {
        TitleCatalogueFragment fragment = new TitleCatalogueFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("int", type);
        bundle.putBoolean("boolean", isTest);
        bundle.putBoolean("ISRESULT_KEY", isResult);
        bundle.putBoolean("ISERROR_KEY", isError);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener is still accepted, and setInfo then drops
        // the counts.
        if (context instanceof OnDataChangeListener) {
            mOnDataChangeListener = (OnDataChangeListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep calling an activity it has left.
        mOnDataChangeListener = null;
    }

    @Override
    public void showLoading() {
        // recyclerview is null before binding and after unbind, and the refreshing check avoids
        // setting the same state twice.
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
        mActivity.startActivity(intent);
    }

    @Override
    public void killMyself() {
        mActivity.finish();
    }

    @Override
    protected View initView() {
        // A null parent means the layout params from the root tag of the layout are not applied
        // against any container.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_list, null, false);
    }

    @Override
    protected void initData() {

        mPresenter = new TitleCatalogueFPresenter(this, getArguments());

        // Six columns per row; setAdapter reads this count back through getSpanCount.
        manager = new GridLayoutManager(getContext(), 6);
        recyclerview.setLayoutManager(manager);
        recyclerview.setRefreshingColorResources(R.color.light_blue);
        recyclerview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData(true);
            }
        });

        // Sets 8dp gaps, with edge padding on and no padding around headers and footers.
        SpaceDecoration itemDecoration = new SpaceDecoration(GUtils.dip2px(8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerview.addItemDecoration(itemDecoration);

        mPresenter.initAdapter(getContext());

        mPresenter.getData(true);
    }

    @Override
    public void setAdapter(TitleCatalogueFAdapter adapter) {
        recyclerview.setAdapter(adapter);
        // The span lookup is set after the adapter and built for the 6 columns, so the adapter
        // decides how many columns each position spans.
        manager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(manager.getSpanCount()));
    }

    @Override
    public void setVResult(int resultCode, Intent data) {
        mActivity.setResult(resultCode, data);
    }

    @Override
    public void setInfo(MuluEntity data) {
        if (mOnDataChangeListener != null) {
            // Passes the presenter's isTest flag along so the activity can choose how to fill its
            // counters.
            mOnDataChangeListener.setInfo(data, mPresenter.isTest);
        }
    }

    public interface OnDataChangeListener {
        void setInfo(MuluEntity data, boolean isTest);
    }
}
