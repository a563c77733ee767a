/*
 * Connects QuickLoginActivity's four view fields and its onClick handler to the inflated layout.
 * It finds each required view by id and casts it to the field's type. It routes taps on the back,
 * get-code and confirm buttons to the same onClick method, which tells them apart by view id. The
 * title id comes from the imported R class, the right id from the design support library's R, and
 * the rest from the app's R. unbind clears the four fields but leaves the click listeners on the
 * views.
 */
package com.pellavia.mfexam.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zzhoujay.richtext.R;

public class QuickLoginActivity$$ViewBinder<T extends com.pellavia.mfexam.view.QuickLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, android.support.design.R.id.right, "field 'right'");
    target.right = finder.<TextView>castView(view, android.support.design.R.id.right, "field 'right'");
    view = finder.findRequiredView(source, com.pellavia.www.mfst.yaoshi.R.id.verification_code_edit, "field 'verification_code_edit'");
    target.verification_code_edit = finder.<EditText>castView(view, com.pellavia.www.mfst.yaoshi.R.id.verification_code_edit, "field 'verification_code_edit'");
    view = finder.findRequiredView(source, com.pellavia.www.mfst.yaoshi.R.id.phone_number_edit, "field 'phone_number_edit'");
    target.phone_number_edit = finder.<EditText>castView(view, com.pellavia.www.mfst.yaoshi.R.id.phone_number_edit, "field 'phone_number_edit'");
    view = finder.findRequiredView(source, com.pellavia.www.mfst.yaoshi.R.id.back_img, "method 'onClick'");
    // Each button gets its own debouncing listener, so rapid repeat taps are dropped before
    // reaching target.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pellavia.www.mfst.yaoshi.R.id.get_verificationcode_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pellavia.www.mfst.yaoshi.R.id.determine_btnn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the buttons have no field to null out.
    target.title = null;
    target.right = null;
    target.verification_code_edit = null;
    target.phone_number_edit = null;
  }
}
