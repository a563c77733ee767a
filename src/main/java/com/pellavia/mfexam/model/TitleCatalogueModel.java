package com.pellavia.mfexam.model;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.entity.MuluEntity;
import com.pellavia.mfexam.helper.SystemHelper;

import rx.Observable;

/**
 * The answer card of the current book, a page at a time, and the commit of its running exam.
 */
public class TitleCatalogueModel extends BaseModel {
    public Observable<WrapperRspEntity<MuluEntity>> titleCtalogue(int page, int type, int isTest) {
        return ApiHelper.getService().titleCatalogue("exam_v3", "titleCatalogue",
                SystemHelper.getInstance().getBookId(), page, type, isTest);
    }

    /** Answers the committed exam's id. */
    public Observable<WrapperRspEntity<String>> commitExam(String cid) {
        return ApiHelper.getService().commitExam("exam_v3", "commitExam", cid);
    }
}
