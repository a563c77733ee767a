package com.pellavia.mfexam.model;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.entity.MuluEntity;
import com.pellavia.mfexam.helper.SystemHelper;

import rx.Observable;

/**
 * The answer card of the current book, a page at a time.
 */
public class TitleCatalogueModel extends BaseModel {
    public Observable<WrapperRspEntity<MuluEntity>> titleCtalogue(int page, int type, int isTest) {
        return ApiHelper.getService().titleCatalogue("exam_v3", "titleCatalogue",
                SystemHelper.getInstance().getBookId(), page, type, isTest);
    }
}
