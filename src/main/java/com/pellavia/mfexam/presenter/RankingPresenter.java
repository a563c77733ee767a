/*
 * Loads the exam ranking and fills two places: the list adapter with every row, and the view's
 * header with the caller's own rank. initAdapter must run before the first reply, because the
 * observer writes to the adapter it creates. getRanks can be called again to refresh, and each
 * reply replaces the list.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.RankingContract;
import com.pellavia.mfexam.entity.RankingEntity;
import com.pellavia.mfexam.image.FrescoImageLoader;
import com.pellavia.www.mfst.yaoshi.R;

import rx.Observer;

/**
 * Loads the ranking: every user's row into the list, the caller's own row into the screen's header.
 */
public class RankingPresenter extends BasePresenter<BaseModel, RankingContract.View> implements RankingContract.Presenter {
    private RankingAdapter adapter;

    public RankingPresenter(RankingContract.View rootView) {
        super(rootView);
    }

    @Override
    public void initAdapter(Context context) {
        adapter = new RankingAdapter(context);
        mRootView.setAdapter(adapter);
    }

    /**
     * Passing true shows the loading page while the ranking loads.
     */
    @Override
    public void getRanks(boolean isFirst) {
        // A refresh passes false and skips the full-page loader; the observer hides both kinds of
        // loading either way.
        if (isFirst) {
            mRootView.showProgressLoding();
        }
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(
                ApiHelper.getService().getRanking("exam_v3", "ranking"), observer));
    }

    private Observer<WrapperRspEntity<RankingEntity>> observer = new Observer<WrapperRspEntity<RankingEntity>>() {
        @Override
        public void onCompleted() {
            // Both indicators are hidden because getRanks may have shown either one.
            mRootView.hideLoading();
            mRootView.hideProgressLoding();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.hideProgressLoding();
            // On failure the list and header keep their previous content and only the error
            // message is shown.
            mRootView.showMessage(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<RankingEntity> response) {
            RankingEntity ranking = response.getData();
            // Clearing before addAll makes each reply replace the ranking instead of adding to it.
            adapter.clear();
            adapter.addAll(ranking.list);
            if (ranking.mine != null) {
                // The caller's own row is passed as separate name, rank and image values.
                mRootView.setMineRank(ranking.mine.nickName, ranking.mine.rank, ranking.mine.img);
            } else {
                // With no own row, the header gets a fixed label, "-" as the rank and a null
                // image.
                mRootView.setMineRank("未登录", "-", null);
            }
            // The adapter's count is checked after filling, so an empty list from the backend
            // shows the empty page.
            if (adapter.getCount() == 0) {
                mRootView.showEmpty();
            }
        }
    };

    /**
     * Each ranking row is drawn by RankViewHolder.
     */
    public class RankingAdapter extends RecyclerArrayAdapter<RankingEntity.Rank> {
        public RankingAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new RankViewHolder(parent);
        }
    }

    /**
     * One ranking row: rank number, avatar, name and score.
     */
    public class RankViewHolder extends BaseViewHolder<RankingEntity.Rank> {
        private final TextView number;
        private final SimpleDraweeView avatar;
        private final TextView name;
        private final TextView score;

        public RankViewHolder(ViewGroup parent) {
            super(parent, R.layout.ranking_item);
            number = itemView.findViewById(R.id.rank_number);
            avatar = itemView.findViewById(R.id.rank_avatar);
            name = itemView.findViewById(R.id.rank_name);
            score = itemView.findViewById(R.id.rank_score);
        }

        @Override
        public void setData(RankingEntity.Rank data) {
            number.setText(data.rank);
            name.setText(data.nickName);
            // The score is shown with a fixed suffix appended to it.
            score.setText(data.score + "分");
            // The default avatar is set before loading data.img, so a reused row does not keep the
            // previous row's picture while the new one loads.
            avatar.setImageResource(R.drawable.rank_avatar_default);
            new FrescoImageLoader().dispalyImage(data.img, avatar);
        }
    }
}
