/*
 * Loads one tab of the user's coupons a page at a time into a RecyclerArrayAdapter. When the more
 * footer comes into view, the next page is requested; tapping the error footer resumes paging and
 * retries; a refresh starts again at page 1. getData and the single observer share page: a
 * non-empty answer appends its coupons and advances page, and an empty one stops paging. On page 1
 * the observer clears the list, and an empty answer there switches the adapter to its one-row
 * placeholder. The type derived from the tab also picks the colour of each coupon's value.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gutils.GUtils;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.CouponFContract;
import com.pellavia.mfexam.entity.CouponEntity;
import com.pellavia.www.mfst.yaoshi.R;

import java.util.List;

import rx.Observer;

/** Lists the user's coupons of one type (tab 0, 1, 2 sent as type 1, 2, 3) page by page. */
public class CouponFPresenter extends BasePresenter<BaseModel, CouponFContract.View> implements CouponFContract.Presenter {
    private CouponAdapter adapter;
    private final int type;
    /**
     * The next page to ask for. Only a non-empty answer advances it, so after a failure a retry
     * asks for the same page.
     */
    private int page = 1;

    public CouponFPresenter(CouponFContract.View rootView, Bundle bundle) {
        super(rootView);
        // A bundle without the key yields 0, which becomes type 1.
        type = bundle.getInt("COUPON_TYPE_KEY") + 1;
    }

    @Override
    public void initAdapter(Context context) {
        adapter = new CouponAdapter(context);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The footer coming into view loads the next page without resetting page.
                getData(false);
            }

            @Override
            public void onMoreClick() {
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_reerror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // resumeMore restores the more footer that onError paused, then the retry asks for
                // the same page.
                adapter.resumeMore();
                getData(false);
            }
        });
        mRootView.setAdapter(adapter);
    }

    /**
     * Passing true restarts at page 1 and shows loading.
     */
    @Override
    public void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            mRootView.showLoading();
        }
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(
                ApiHelper.getService().coupons("exam_v3", "coupons", type, page), observer));
    }

    /**
     * Reads page when an answer arrives; only this observer advances it, and a refresh resets it.
     */
    private Observer<WrapperRspEntity<List<CouponEntity>>> observer = new Observer<WrapperRspEntity<List<CouponEntity>>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            // pauseMore swaps the more footer for the error footer, whose tap retries.
            adapter.pauseMore();
            GUtils.Log(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<List<CouponEntity>> response) {
            // A first page replaces the list, so a refresh never appends to the old coupons.
            if (page == 1) adapter.clear();
            // The placeholder appears only when page 1 comes back empty; any other answer turns it
            // off again.
            adapter.setEmpty(page == 1 && response.getData().isEmpty());
            // An empty page ends paging. For example, 10 coupons followed by an empty page 2 keeps
            // the 10, stops loading, and leaves page at 2.
            if (response.getData().isEmpty()) {
                adapter.stopMore();
            } else {
                adapter.addAll(response.getData());
                page++;
            }
        }
    };

    /**
     * The coupon rows; with setEmpty(true) it shows one "暂无优惠券" row instead.
     */
    public class CouponAdapter extends RecyclerArrayAdapter<CouponEntity> {
        /**
         * A view type used only for the placeholder row.
         */
        private static final int EMPTY = -1;
        private boolean empty;

        public CouponAdapter(Context context) {
            super(context);
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // While empty, the adapter reports exactly one row whatever the superclass would
            // count.
            return empty ? 1 : super.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Every position maps to the placeholder type while empty.
            return empty ? EMPTY : super.getItemViewType(position);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // The placeholder gets a plain BaseViewHolder on coupon_empty; every other type gets a
            // CouponViewHolder.
            return viewType == EMPTY ? new BaseViewHolder<CouponEntity>(parent, R.layout.coupon_empty) : new CouponViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // The placeholder has no data to show, so binding is skipped while empty.
            if (!empty) super.onBindViewHolder(holder, position);
        }
    }

    /**
     * One coupon: value, name, condition and last day; the value is red while the coupon can be used.
     */
    public class CouponViewHolder extends BaseViewHolder<CouponEntity> {
        private final TextView money;
        private final TextView name;
        private final TextView condition;
        private final TextView endTime;

        public CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.coupon_item);
            money = itemView.findViewById(R.id.coupon_money);
            name = itemView.findViewById(R.id.coupon_name);
            condition = itemView.findViewById(R.id.coupon_condition);
            endTime = itemView.findViewById(R.id.coupon_end_time);
        }

        @Override
        public void setData(CouponEntity data) {
            money.setText("¥" + data.money);
            // type is the presenter's field, so the first tab (type 1) shows its values in red and
            // the other tabs in gray.
            money.setTextColor(ContextCompat.getColor(getContext(), type == 1 ? R.color.red : R.color.gray));
            name.setText(data.name);
            condition.setText(data.condition);
            endTime.setText("有效期至 " + data.endTime);
        }
    }
}
