/*
 * Binds RegisterActivity's two header views and its three input fields from the layout. It also
 * routes clicks on back, get-code and register through debouncing listeners to the shared
 * target.onClick. Each lookup is required, so a missing id makes bind throw with the quoted field
 * or method description. unbind nulls the five fields but leaves the listeners on the views.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.www.mfst.yaoshi.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.message_verificationcode_edit, "field 'message_verificationcode_edit'");
    target.message_verificationcode_edit = finder.castView(view, R.id.message_verificationcode_edit, "field 'message_verificationcode_edit'");
    view = finder.findRequiredView(source, R.id.edit_passworld_edit, "field 'edit_passworld_edit'");
    target.edit_passworld_edit = finder.castView(view, R.id.edit_passworld_edit, "field 'edit_passworld_edit'");
    view = finder.findRequiredView(source, R.id.phone_bind_edit, "field 'phone_bind_edit'");
    target.phone_bind_edit = finder.castView(view, R.id.phone_bind_edit, "field 'phone_bind_edit'");
    // The three button views have no field. They are located only to attach click listeners.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // runs on the main thread. A rapid double tap on register therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_verificationcode_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.determine_register_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.right = null;
    target.title = null;
    target.message_verificationcode_edit = null;
    target.edit_passworld_edit = null;
    target.phone_bind_edit = null;
  }
}
