/*
 * Declares the video list's view and presenter: the presenter builds a
 * VideoListPresenter.VideoListAdapter from a Context for the view and loads pages, with a refresh
 * flag; the view shows loading and empty states.
 */
package com.pellavia.mfexam.contract;

import android.content.Context;

import com.pellavia.mfexam.base.BaseView;
import com.pellavia.mfexam.presenter.VideoListPresenter;

/**
 * One category's videos, a page at a time.
 */
public interface VideoListContract {
    interface View extends BaseView {
        void showProgressLoding();

        void hideProgressLoding();

        void showEmpty();

        void setAdapter(VideoListPresenter.VideoListAdapter adapter);
    }

    interface Presenter {
        void initAdapter(Context context);

        void getPaper(boolean isRefresh);
    }
}
