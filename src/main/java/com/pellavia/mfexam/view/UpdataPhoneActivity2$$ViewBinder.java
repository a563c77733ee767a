/*
 * Connects UpdataPhoneActivity2's fields and click handling to its inflated layout, casting each
 * view it finds into the field named in the quoted description. The three clickable views,
 * textView2, back_img and next_tv, all go to the activity's single onClick, which tells them apart
 * by id.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.www.mfst.yaoshi.R;

/**
 * Binds six fields. getCodeTv is both a field and a click target; back_img and next_tv get
 * listeners only. A missing id makes findRequiredView throw.
 */
public class UpdataPhoneActivity2$$ViewBinder<T extends UpdataPhoneActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_bind_edit, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.phone_bind_edit, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'nowPhoneTv'");
    target.nowPhoneTv = finder.castView(view, R.id.textView1, "field 'nowPhoneTv'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // countdownTv is textView22 and getCodeTv is textView2. The two ids differ by one digit, and
    // startJishi and stopJishi switch between exactly these two views.
    view = finder.findRequiredView(source, R.id.textView22, "field 'countdownTv'");
    target.countdownTv = finder.castView(view, R.id.textView22, "field 'countdownTv'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'getCodeTv' and method 'onClick'");
    target.getCodeTv = finder.castView(view, R.id.textView2, "field 'getCodeTv'");
    // This listener is debounced like the others, so a quick double tap on the request button
    // makes one getCode call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // next_tv is only a click target, so it has no field and nothing to clear in unbind.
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
    // Clearing getCodeTv and countdownTv here is what the null checks in setMiao, startJishi and
    // stopJishi rely on.
    target.codeEdit = null;
    target.nowPhoneTv = null;
    target.title = null;
    target.countdownTv = null;
    target.right = null;
    target.getCodeTv = null;
  }
}
