/*
 * Connects the layout of a NewMobilePhoneActivity to its fields and sends clicks to its onClick.
 * In bind, the ButterKnife Finder looks up each required view by id in source and casts it to the
 * field's type. Three views get a DebouncingOnClickListener that forwards to target.onClick. Those
 * are the code button, the back image and the confirm button. unbind clears the five fields but
 * leaves the listeners on the views.
 */
package com.pellavia.mfexam.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.www.mfst.yaoshi.R;

public class NewMobilePhoneActivity$$ViewBinder<T extends NewMobilePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and its error message uses the
    // description string.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phone_number_edit, "field 'phone_number_edit'");
    target.phone_number_edit = finder.castView(view, R.id.phone_number_edit, "field 'phone_number_edit'");
    view = finder.findRequiredView(source, R.id.verification_code_edit, "field 'verification_code_edit'");
    target.verification_code_edit = finder.castView(view, R.id.verification_code_edit, "field 'verification_code_edit'");
    // One lookup serves both the field and the click listener, so this view is stored and also
    // wired to onClick.
    view = finder.findRequiredView(source, R.id.get_verificationcode_btn, "field 'get_verificationcode_btn' and method 'onClick'");
    target.get_verificationcode_btn = finder.castView(view, R.id.get_verificationcode_btn, "field 'get_verificationcode_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    // back_img and determine_btn are only looked up to attach listeners, so no field holds them.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.determine_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are nulled here; the listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.phone_number_edit = null;
    target.verification_code_edit = null;
    target.get_verificationcode_btn = null;
    target.right = null;
  }
}
