/*
 * Declares the search screen's view and presenter: the view supplies the typed word, shows loading
 * or empty states and takes a SearchPresenter.SearchAdapter, which the presenter builds from a
 * Context before running a search with a refresh flag.
 */
package com.pellavia.mfexam.contract;

import android.content.Context;

import com.pellavia.mfexam.base.BaseView;
import com.pellavia.mfexam.presenter.SearchPresenter;

/**
 * Searching the downloaded question bank for a word.
 */
public interface SearchContract {
    interface View extends BaseView {
        void showEmpty();

        String getSearchText();

        void showProgressLoading();

        void hideProgressLoading();

        void setAdapter(SearchPresenter.SearchAdapter adapter);
    }

    interface Presenter {
        void initAdapter(Context context);

        void search(boolean isRefresh);
    }
}
