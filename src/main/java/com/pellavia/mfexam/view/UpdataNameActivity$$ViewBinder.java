/*
 * Wires the nickname screen's views to UpdataNameActivity. It looks up four views by id, casts
 * each into the activity field named in the quoted description, and routes clicks on updatesave_tv
 * and back_img to the activity's single onClick. unbind clears only the four fields, so the
 * listeners stay attached to the views.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.www.mfst.yaoshi.R;

public class UpdataNameActivity$$ViewBinder<T extends UpdataNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    // The title id comes from com.zzhoujay.richtext.R rather than the app's R class, and
    // findRequiredView throws if the inflated layout has no view with that id.
    view = finder.findRequiredView(source, com.zzhoujay.richtext.R.id.title, "field 'title'");
    target.title = finder.castView(view, com.zzhoujay.richtext.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.updatesave_tv, "field 'updatesave_tv' and method 'onClick'");
    target.updatesave_tv = finder.castView(view, R.id.updatesave_tv, "field 'updatesave_tv'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has finished
    // being handled, so a quick double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_name, "field 'update_name'");
    target.update_name = finder.castView(view, R.id.update_name, "field 'update_name'");
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.right = null;
    target.title = null;
    target.updatesave_tv = null;
    target.update_name = null;
  }
}
