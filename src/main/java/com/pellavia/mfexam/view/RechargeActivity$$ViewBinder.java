/*
 * Connects RechargeActivity to its inflated layout. bind looks up each view id in source and
 * stores the cast view in the matching activity field. It also gives the six amount buttons, the
 * back image and the next button a debouncing listener that forwards each click to the single
 * target.onClick. unbind clears only the stored fields, so the activity can reach views through
 * those fields only between bind and unbind.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.www.mfst.yaoshi.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description in its message, when the id is absent from
    // source. A layout missing any of these ids therefore stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.money_edit, "field 'money_number'");
    // castView casts the found view to the field's declared type, here the EditText that holds the
    // typed amount.
    target.money_number = finder.castView(view, R.id.money_edit, "field 'money_number'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.money6, "field 'money6' and method 'onClick'");
    target.money6 = finder.castView(view, R.id.money6, "field 'money6'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // it after the previous one. A quick double tap on an amount button therefore reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money3, "field 'money3' and method 'onClick'");
    target.money3 = finder.castView(view, R.id.money3, "field 'money3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money5, "field 'money5' and method 'onClick'");
    target.money5 = finder.castView(view, R.id.money5, "field 'money5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.money4, "field 'money4' and method 'onClick'");
    target.money4 = finder.castView(view, R.id.money4, "field 'money4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money1, "field 'money1' and method 'onClick'");
    target.money1 = finder.castView(view, R.id.money1, "field 'money1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money2, "field 'money2' and method 'onClick'");
    target.money2 = finder.castView(view, R.id.money2, "field 'money2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_img and money_next_tv have no field. They are looked up only to attach click handling,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money_next_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the nine fields set in bind. The click listeners added in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.money_number = null;
    target.right = null;
    target.money6 = null;
    target.money3 = null;
    target.money5 = null;
    target.title = null;
    target.money4 = null;
    target.money1 = null;
    target.money2 = null;
  }
}
