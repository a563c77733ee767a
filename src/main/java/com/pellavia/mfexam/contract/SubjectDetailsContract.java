package com.pellavia.mfexam.contract;

import android.content.Context;
import android.content.Intent;

import com.pellavia.mfexam.base.BaseView;
import com.pellavia.mfexam.entity.QuestionEntity;

import java.util.List;

/**
 * The pages of a book's questions, the answer card and the mock exam's countdown.
 */
public interface SubjectDetailsContract {
    interface View extends BaseView {
        void showProgressLoding();

        void hideProgressLoding();

        void showEmpty();

        void showQuestions(List<QuestionEntity> list);

        void setDaojiShi(String time);

        void startCard(Intent intent);
    }

    interface Presenter {
        void initData(Context context);

        void getData();

        void openCard();
    }
}
