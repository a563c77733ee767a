/*
 * Connects the layout of an OnlineTeachingActivity to its fields. Each required view is found by
 * id and cast to its field's type, and the back image gets a debounced listener that calls
 * target.onClick. unbind clears the five fields.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.www.mfst.yaoshi.R;

public class OnlineTeachingActivity$$ViewBinder<T extends OnlineTeachingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.charp_loading, "field 'charp_loading'");
    target.charp_loading = finder.castView(view, R.id.charp_loading, "field 'charp_loading'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The field idSwipeLy is bound to the view id id_swipe_ly, so the field name and the resource
    // name differ.
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
    // back_img is only wired to onClick; no field keeps it.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The back image listener stays attached; only the field references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.right = null;
    target.charp_loading = null;
    target.recyclerview = null;
    target.title = null;
    target.idSwipeLy = null;
  }
}
