/*
 * Declares what the ranking screen and its presenter offer each other: the view takes a
 * RankingPresenter.RankingAdapter, loading and empty states, and the caller's own name, rank and
 * picture URL, while the presenter builds the adapter from a Context and loads the ranks.
 */
package com.pellavia.mfexam.contract;

import android.content.Context;

import com.pellavia.mfexam.base.BaseView;
import com.pellavia.mfexam.presenter.RankingPresenter;

/**
 * The ranking: every user's row and the caller's own.
 */
public interface RankingContract {
    interface View extends BaseView {
        void showProgressLoding();

        void hideProgressLoding();

        void showEmpty();

        void setMineRank(String nickName, String rankNumber, String url);

        void setAdapter(RankingPresenter.RankingAdapter adapter);
    }

    interface Presenter {
        void initAdapter(Context context);

        /**
         * The meaning of isFirst is decided by the implementing presenter.
         */
        void getRanks(boolean isFirst);
    }
}
