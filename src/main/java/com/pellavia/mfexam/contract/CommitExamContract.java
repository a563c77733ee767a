/*
 * Contract between the exam result screen and its presenter. The presenter builds the answer
 * card's TitleCatalogueFAdapter from a Context and hands it over, and it passes the view a
 * ShareBean to open sharing.
 */
package com.pellavia.mfexam.contract;

import android.content.Context;

import com.pellavia.mfexam.adapter.TitleCatalogueFAdapter;
import com.pellavia.mfexam.base.BaseView;
import com.pellavia.mfexam.entity.PieDataEntity;
import com.social.ShareBean;

import java.util.List;

/**
 * The result of a committed mock exam: time, title, counts, pie chart and answer card.
 */
public interface CommitExamContract {
    interface View extends BaseView {
        void showProgressLoding();

        void hideProgressLoding();

        void showEmpty();

        void setInfo(String time, String title);

        void setAdapter(TitleCatalogueFAdapter adapter);

        /**
         * The three counts arrive as ready-made Strings, together with the pie chart's entries.
         */
        void setDetails(String zhengque, String cuowu, String weizuoti, List<PieDataEntity> entity);

        void openShare(ShareBean bean);
    }

    interface Presenter {
        void initAdapter(Context context);

        void initData();

        void getData(boolean isRefresh);

        void again(Context context);

        void jiexi(Context context);

        void share(Context context);
    }
}
