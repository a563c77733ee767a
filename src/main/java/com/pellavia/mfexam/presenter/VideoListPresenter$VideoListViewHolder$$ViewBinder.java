/*
 * Connects each view field of a video list row holder to its view in the row layout and
 * disconnects them again. bind runs once for each holder and looks up every id in the source view,
 * casts it to the field's type and stores it; unbind sets the same seven fields back to null.
 */
package com.pellavia.mfexam.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellavia.www.mfst.yaoshi.R;

public class VideoListPresenter$VideoListViewHolder$$ViewBinder<T extends VideoListPresenter.VideoListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names do not match their ids here: title takes shijuan_title, and further down
    // zuoti takes zuoshijuan_img.
    view = finder.findRequiredView(source, R.id.shijuan_title, "field 'title'");
    target.title = finder.castView(view, R.id.shijuan_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.chongzuo_text, "field 'chongzuo_text'");
    target.chongzuo_text = finder.castView(view, R.id.chongzuo_text, "field 'chongzuo_text'");
    view = finder.findRequiredView(source, R.id.chongzuo_linear, "field 'chongzuo_linear'");
    target.chongzuo_linear = finder.castView(view, R.id.chongzuo_linear, "field 'chongzuo_linear'");
    view = finder.findRequiredView(source, R.id.chongzuo_look, "field 'chongzuo_look'");
    target.chongzuo_look = finder.castView(view, R.id.chongzuo_look, "field 'chongzuo_look'");
    view = finder.findRequiredView(source, R.id.chongzuo_date, "field 'chongzuo_date'");
    target.chongzuo_date = finder.castView(view, R.id.chongzuo_date, "field 'chongzuo_date'");
    view = finder.findRequiredView(source, R.id.zuoshijuan_img, "field 'zuoti'");
    target.zuoti = finder.castView(view, R.id.zuoshijuan_img, "field 'zuoti'");
    view = finder.findRequiredView(source, R.id.chongzuo_delete, "field 'chongzuo_delete'");
    target.chongzuo_delete = finder.castView(view, R.id.chongzuo_delete, "field 'chongzuo_delete'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.chongzuo_text = null;
    target.chongzuo_linear = null;
    target.chongzuo_look = null;
    target.chongzuo_date = null;
    target.zuoti = null;
    target.chongzuo_delete = null;
  }
}
