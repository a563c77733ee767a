/*
 * Binds the seven views of a MineErrorTwoViewHolder and releases them again. bind looks up each
 * view in source by resource id and casts it to the type of the matching field on target. unbind
 * nulls the same fields. Compared with the group holder's binder, it binds lineAbove in place of
 * expandImg.
 */
package com.pellavia.mfexam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellavia.www.mfst.yaoshi.R;

public class MineErrorTwoViewHolder$$ViewBinder<T extends MineErrorTwoViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a layout without one of these ids makes bind fail, and the quoted
   * field name appears in the error. The cast must match the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.book_name_tv2, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.book_name_tv2, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tiao, "field 'lineAbove'");
    target.lineAbove = finder.castView(view, R.id.tiao, "field 'lineAbove'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'bar'");
    target.bar = finder.castView(view, R.id.progressBar1, "field 'bar'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'startImg'");
    target.startImg = finder.castView(view, R.id.imageView2, "field 'startImg'");
    view = finder.findRequiredView(source, R.id.tiao2, "field 'lineBelow'");
    target.lineBelow = finder.castView(view, R.id.tiao2, "field 'lineBelow'");
    view = finder.findRequiredView(source, R.id.textView11, "field 'doneTv'");
    target.doneTv = finder.castView(view, R.id.textView11, "field 'doneTv'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.textView1, "field 'totalTv'");
  }

  /**
   * After this, any use of the holder's view fields fails until bind runs again.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.lineAbove = null;
    target.bar = null;
    target.startImg = null;
    target.lineBelow = null;
    target.doneTv = null;
    target.totalTv = null;
  }
}
