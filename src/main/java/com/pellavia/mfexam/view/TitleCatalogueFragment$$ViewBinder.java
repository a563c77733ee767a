/*
 * Binds TitleCatalogueFragment's recyclerview field to the view with id recyclerview in source,
 * failing if the layout lacks it, and clears the field again on unbind.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pellavia.www.mfst.yaoshi.R;

/**
 * Auto generated file.  DO NOT MODIFY
 */
public class TitleCatalogueFragment$$ViewBinder<T extends TitleCatalogueFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}
