package com.pellavia.mfexam.contract;

import android.content.Context;
import android.content.Intent;

import com.pellavia.mfexam.adapter.TitleCatalogueFAdapter;
import com.pellavia.mfexam.base.BaseView;
import com.pellavia.mfexam.entity.MuluEntity;

/**
 * One tab of the answer card: the cells of one question type, a page at a time.
 */
public interface TitleCatalogueFContract {
    interface View extends BaseView {
        void setAdapter(TitleCatalogueFAdapter adapter);

        void setVResult(int resultCode, Intent data);

        void setInfo(MuluEntity data);
    }

    interface Presenter {
        void initAdapter(Context context);
    }
}
