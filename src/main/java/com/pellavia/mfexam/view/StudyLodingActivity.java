/*
 * Shows a refreshable list of the category's books with the user's study progress; the adapter and
 * its data belong to StudyLodingPresenter. initView builds the EasyRecyclerView and then asks the
 * presenter to create the adapter, which comes back through setAdapter. initData and every
 * swipe-to-refresh call getData(true). showLoading and hideLoading drive the swipe spinner. The
 * title field is package-visible, so a subclass such as SelectBooksActivity can retitle it after
 * super.initView.
 */
package com.pellavia.mfexam.view;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.StudyLodingContract;
import com.pellavia.mfexam.presenter.StudyLodingPresenter;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.www.mfst.yaoshi.R;

/**
 * 学习进度: the category's books with the user's progress; a click makes the book the current one.
 */
public class StudyLodingActivity extends BaseActivity<StudyLodingPresenter> implements StudyLodingContract.View {
    TextView title;
    private EasyRecyclerView recyclerview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_loding;
    }

    @Override
    public void initPresenter() {
        mPresenter = new StudyLodingPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.light_blue));
        findViewById(R.id.right).setVisibility(View.GONE);
        findViewById(R.id.down).setVisibility(View.GONE);
        title = findViewById(R.id.title);
        title.setText("学习进度");
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                killMyself();
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are split by an 8dp bar in the login background colour.
        recyclerview.addItemDecoration(new DividerDecoration(ContextCompat.getColor(getContext(), R.color.login_bg),
                GUtils.dip2px(8)));
        recyclerview.setRefreshingColorResources(R.color.light_blue);
        recyclerview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData(true);
            }
        });
        // Called last, once the recycler is set up, because the adapter it hands back through
        // setAdapter goes straight onto recyclerview.
        mPresenter.initAdapter(getContext());
    }

    @Override
    public void initData() {
        mPresenter.getData(true);
    }

    @Override
    public void setAdapter(StudyLodingPresenter.StudyLodingAdapter adapter) {
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        // The null check covers calls before initView. The isRefreshing check avoids turning on a
        // spinner that the user's own pull has already started.
        if (recyclerview != null && !recyclerview.getSwipeToRefresh().isRefreshing()) {
            recyclerview.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // Only a spinner that is showing is switched off, so repeated hides do nothing.
        if (recyclerview != null && recyclerview.getSwipeToRefresh().isRefreshing()) {
            recyclerview.setRefreshing(false);
        }
    }
}
