/*
 * Binds CouponActivity's four view fields by id and gives back_img a listener that passes the
 * clicked view to target.onClick. back_img has no field on the target, so unbind clears only
 * right, tabs, pager and title.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pellavia.www.mfst.yaoshi.R;

public class CouponActivity$$ViewBinder<T extends com.pellavia.mfexam.view.CouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // The view is looked up only to attach the listener; the description mentions just the
        // method because nothing is stored on the target.
        view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.right = null;
        target.tabs = null;
        target.pager = null;
        target.title = null;
    }
}
