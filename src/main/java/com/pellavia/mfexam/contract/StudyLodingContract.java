package com.pellavia.mfexam.contract;

import android.content.Context;

import com.pellavia.mfexam.base.BaseView;
import com.pellavia.mfexam.presenter.StudyLodingPresenter;

/**
 * The books of the category with the user's progress; choosing one makes it the current book.
 */
public interface StudyLodingContract {
    interface View extends BaseView {
        void setAdapter(StudyLodingPresenter.StudyLodingAdapter adapter);
    }

    interface Presenter {
        void initAdapter(Context context);

        void getData(boolean isHaveCache);
    }
}
