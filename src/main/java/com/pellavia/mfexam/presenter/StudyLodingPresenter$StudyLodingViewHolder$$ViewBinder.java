/*
 * Binds the five TextView fields of the study-progress row holder to the views with matching ids
 * in the given source, and clears them on unbind. Each required view is looked up by id and then
 * cast into the field of the same name, and unbind nulls those same fields so the holder stops
 * referring to its views.
 */
package com.pellavia.mfexam.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellavia.www.mfst.yaoshi.R;

public class StudyLodingPresenter$StudyLodingViewHolder$$ViewBinder<T extends StudyLodingPresenter.StudyLodingViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, so if a view with this id is missing,
        // ButterKnife's failure message points at this field.
        view = finder.findRequiredView(source, R.id.cuowu_tv, "field 'cuowu_tv'");
        target.cuowu_tv = finder.castView(view, R.id.cuowu_tv, "field 'cuowu_tv'");
        view = finder.findRequiredView(source, R.id.zhengque_tv, "field 'zhengque_tv'");
        target.zhengque_tv = finder.castView(view, R.id.zhengque_tv, "field 'zhengque_tv'");
        view = finder.findRequiredView(source, R.id.jindu_tv, "field 'jindu_tv'");
        target.jindu_tv = finder.castView(view, R.id.jindu_tv, "field 'jindu_tv'");
        view = finder.findRequiredView(source, R.id.weiwanchen_tv, "field 'weiwanchen_tv'");
        target.weiwanchen_tv = finder.castView(view, R.id.weiwanchen_tv, "field 'weiwanchen_tv'");
        view = finder.findRequiredView(source, R.id.biaoti_tv, "field 'biaoti_tv'");
        target.biaoti_tv = finder.castView(view, R.id.biaoti_tv, "field 'biaoti_tv'");
    }

    @Override
    public void unbind(T target) {
        // These are the same fields that bind sets, so after unbind the holder keeps no reference
        // to the row's views.
        target.cuowu_tv = null;
        target.zhengque_tv = null;
        target.jindu_tv = null;
        target.weiwanchen_tv = null;
        target.biaoti_tv = null;
    }
}
