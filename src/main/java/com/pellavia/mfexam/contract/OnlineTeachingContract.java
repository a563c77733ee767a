package com.pellavia.mfexam.contract;

import android.content.Context;

import com.pellavia.mfexam.base.BaseView;
import com.zaihuishou.expandablerecycleradapter.adapter.BaseExpandableAdapter;

/**
 * The video categories screen: an expandable list of categories with their child categories.
 */
public interface OnlineTeachingContract {
    interface View extends BaseView {
        void showProgressLoding();

        void hideProgressLoding();

        void showEmpty();

        void setAdapter(BaseExpandableAdapter adapter);
    }

    interface Presenter {
        void initAdapter(Context context);

        void getData(boolean isFirst);
    }
}
