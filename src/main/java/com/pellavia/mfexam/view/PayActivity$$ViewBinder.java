/*
 * Connects the layout of a PayActivity to its seven fields and wires four views to its onClick.
 * For each field, the Finder looks up the required view by id and casts it to the field's type.
 * The back image, the confirm text and the two payment-option rows each get a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick. Views used only for
 * clicks are not stored. unbind nulls the seven fields and leaves the listeners in place.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.www.mfst.yaoshi.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xuanzhe_img2, "field 'xuanzhe_img2'");
    target.xuanzhe_img2 = finder.castView(view, R.id.xuanzhe_img2, "field 'xuanzhe_img2'");
    view = finder.findRequiredView(source, R.id.hxzf_ll, "field 'hxzf_ll'");
    target.hxzf_ll = finder.castView(view, R.id.hxzf_ll, "field 'hxzf_ll'");
    // The field money_tv2 is bound to the id money_num_tv2, so the field name and the id differ.
    view = finder.findRequiredView(source, R.id.money_num_tv2, "field 'money_tv2'");
    target.money_tv2 = finder.castView(view, R.id.money_num_tv2, "field 'money_tv2'");
    // The field xuanzhe_img1 is bound to the id xuanzhe_img, not to an id ending in 1.
    view = finder.findRequiredView(source, R.id.xuanzhe_img, "field 'xuanzhe_img1'");
    target.xuanzhe_img1 = finder.castView(view, R.id.xuanzhe_img, "field 'xuanzhe_img1'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.money_num_tv1, "field 'money_tv1'");
    target.money_tv1 = finder.castView(view, R.id.money_num_tv1, "field 'money_tv1'");
    // The four click-only views below have no field, so they are looked up just to attach
    // listeners.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quedingzhifu_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // zfb_ll and wx_ll are the rows whose clicks pick a payment channel in onClick.
    view = finder.findRequiredView(source, R.id.zfb_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The seven fields are cleared in a different order from bind; the order does not matter here
   * because each one is set independently.
   */
  @Override
  public void unbind(T target) {
    target.xuanzhe_img2 = null;
    target.hxzf_ll = null;
    target.money_tv2 = null;
    target.xuanzhe_img1 = null;
    target.title = null;
    target.right = null;
    target.money_tv1 = null;
  }
}
