/*
 * Binds the password-change screen to UpdataPwdActivity. title, right and three EditTexts become
 * fields, and back_img and modify_queding get debounced listeners that call its onClick. unbind
 * nulls the five fields and leaves the listeners in place.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.www.mfst.yaoshi.R;

/**
 * Field names differ from ids: oldPwdEdit is phone_bind_edit, newPwdEdit is
 * message_verificationcode_edit, otherPwdEdit is edit_new_passworld_edit. A missing id
 * makes findRequiredView throw.
 */
public class UpdataPwdActivity$$ViewBinder<T extends UpdataPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Each lookup stands on its own, so their order does not matter. If an id is missing, bind
    // stops at that lookup and the fields before it stay set.
    view = finder.findRequiredView(source, R.id.edit_new_passworld_edit, "field 'otherPwdEdit'");
    target.otherPwdEdit = finder.castView(view, R.id.edit_new_passworld_edit, "field 'otherPwdEdit'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.phone_bind_edit, "field 'oldPwdEdit'");
    target.oldPwdEdit = finder.castView(view, R.id.phone_bind_edit, "field 'oldPwdEdit'");
    view = finder.findRequiredView(source, R.id.message_verificationcode_edit, "field 'newPwdEdit'");
    target.newPwdEdit = finder.castView(view, R.id.message_verificationcode_edit, "field 'newPwdEdit'");
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // modify_queding is the button that triggers commit. It is only a click target, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.modify_queding, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.otherPwdEdit = null;
    target.right = null;
    target.oldPwdEdit = null;
    target.newPwdEdit = null;
  }
}
