/*
 * Binds SearchActivity's title, search input, loading layout, recycler view and header right view.
 * It then wires the back and search buttons to target.onClick through debouncing listeners. All
 * lookups are required, so a layout lacking any id makes bind throw with the quoted description.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.www.mfst.yaoshi.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.search_et_input, "field 'search_et_input'");
    target.search_et_input = finder.castView(view, R.id.search_et_input, "field 'search_et_input'");
    view = finder.findRequiredView(source, R.id.search_load, "field 'search_load'");
    target.search_load = finder.castView(view, R.id.search_load, "field 'search_load'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    // back_img and search_btn_ss are located only to attach listeners and are not stored on the
    // activity.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_btn_ss, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the five view fields. The two click-only views had no field to clear.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.search_et_input = null;
    target.search_load = null;
    target.recyclerview = null;
    target.right = null;
  }
}
