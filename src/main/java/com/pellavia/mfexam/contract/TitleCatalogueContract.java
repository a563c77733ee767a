/*
 * Declares the answer card's view and presenter: the presenter builds a TitleCatalogueAdapter from
 * a Context and a FragmentManager, hands it to the view, and commits. The view shows loading or
 * empty states and the countdown text, can hide that countdown, and raises a confirm dialog.
 */
package com.pellavia.mfexam.contract;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.pellavia.mfexam.adapter.TitleCatalogueAdapter;
import com.pellavia.mfexam.base.BaseView;
import com.pellavia.mfexam.weight.NoticeDialog;

/**
 * The answer card: tabs of single- and multiple-choice cells, and in the exam the countdown and
 * the commit.
 */
public interface TitleCatalogueContract {
    interface View extends BaseView {
        void showProgressLoding();

        void hideProgressLoding();

        void showEmpty();

        void setAdapter(TitleCatalogueAdapter adapter);

        /**
         * How isTest and isError change the screen is decided by the implementing view.
         */
        void setInfo(boolean isTest, boolean isError);

        void hideTime();

        void setDaojiShi(String time);

        /**
         * Returns the NoticeDialog it shows so the caller can keep hold of it; one listener serves
         * the commit button and the other the later button.
         */
        NoticeDialog showDialog(String title, String yesContent, String noContent,
                                android.view.View.OnClickListener commitClickListener,
                                android.view.View.OnClickListener laterClickListener);
    }

    interface Presenter {
        void initAdapter(Context context, FragmentManager manager);

        void commit();
    }
}
