package com.pellavia.mfexam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellavia.www.mfst.yaoshi.R;

public class MineErrorTwoViewHolder$$ViewBinder<T extends MineErrorTwoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, so every bound view must exist
    // there.
    view = finder.findRequiredView(source, R.id.book_name_tv2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.book_name_tv2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.tiao, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.tiao, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'bar'");
    target.bar = finder.castView(view, R.id.progressBar1, "field 'bar'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.tiao2, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.tiao2, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.textView11, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView11, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView1, "field 'textView4'");
  }

  /**
   * After this every field is null, so any later view update throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.textView2 = null;
    target.textView5 = null;
    target.bar = null;
    target.imageView2 = null;
    target.textView1 = null;
    target.textView3 = null;
    target.textView4 = null;
  }
}
