package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.www.mfst.yaoshi.R;

/**
 * Binds six fields. textView2 is both a field and a click target; back_img and next_tv get
 * listeners only. A missing id makes findRequiredView throw.
 */
public class UpdataPhoneActivity2$$ViewBinder<T extends UpdataPhoneActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_bind_edit, "field 'phone_bind_edit'");
    target.phone_bind_edit = finder.castView(view, R.id.phone_bind_edit, "field 'phone_bind_edit'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.textView22, "field 'textView22'");
    target.textView22 = finder.castView(view, R.id.textView22, "field 'textView22'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2' and method 'onClick'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    // Debouncing drops a tap right after another, so one double tap does not request two codes.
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
    // Clearing textView2 and textView22 here is what the null checks in setMiao, startJishi and
    // stopJishi rely on.
    target.phone_bind_edit = null;
    target.textView1 = null;
    target.title = null;
    target.textView22 = null;
    target.right = null;
    target.textView2 = null;
  }
}
