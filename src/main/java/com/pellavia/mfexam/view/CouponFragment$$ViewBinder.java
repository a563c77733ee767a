/*
 * Binds CouponFragment's single recyclerview field from its view by id, failing if the id is
 * missing, and clears it again in unbind; no click listeners are set.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pellavia.www.mfst.yaoshi.R;

public class CouponFragment$$ViewBinder<T extends com.pellavia.mfexam.view.CouponFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerview = null;
    }
}
