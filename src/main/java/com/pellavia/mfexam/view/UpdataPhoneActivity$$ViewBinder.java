/*
 * Binds the first phone-change screen to UpdataPhoneActivity. nowPhoneTv, title, phone_bind_edit
 * and right become fields, and back_img and next_tv get debounced listeners that both call the
 * same onClick, which tells the two apart by id. unbind nulls the four fields and leaves the
 * listeners attached.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.www.mfst.yaoshi.R;

public class UpdataPhoneActivity$$ViewBinder<T extends UpdataPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field nowPhoneTv is stored under the id textView1. findRequiredView throws if that view
    // is absent, and the quoted description appears in the error message.
    view = finder.findRequiredView(source, R.id.textView1, "field 'nowPhoneTv'");
    target.nowPhoneTv = finder.castView(view, R.id.textView1, "field 'nowPhoneTv'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phone_bind_edit, "field 'phone_bind_edit'");
    target.phone_bind_edit = finder.castView(view, R.id.phone_bind_edit, "field 'phone_bind_edit'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // next_tv is never stored in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.next_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nowPhoneTv = null;
    target.title = null;
    target.phone_bind_edit = null;
    target.right = null;
  }
}
