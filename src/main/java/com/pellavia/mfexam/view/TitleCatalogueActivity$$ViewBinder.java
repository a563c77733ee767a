/*
 * Connects TitleCatalogueActivity to its inflated views. bind looks up each view by resource id in
 * source, casts it to the type of the matching field and stores it on target. It then hooks the
 * two clickable views to target.onClick. The description string given with each lookup only
 * appears in the error raised when a required view is absent, so bind fails on the first id the
 * layout lacks. unbind clears every field that bind set, but it does not remove the click
 * listeners from the views.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.www.mfst.yaoshi.R;

/**
 * Auto generated file.  DO NOT MODIFY
 */
public class TitleCatalogueActivity$$ViewBinder<T extends TitleCatalogueActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because the anonymous click listeners below capture target. The
   * one local view is reused for each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number_tv, "field 'number_tv'");
    target.number_tv = finder.castView(view, R.id.number_tv, "field 'number_tv'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.cuotimu_tv, "field 'cuotimu_tv'");
    target.cuotimu_tv = finder.castView(view, R.id.cuotimu_tv, "field 'cuotimu_tv'");
    view = finder.findRequiredView(source, R.id.weitimu_tv, "field 'weitimu_tv'");
    target.weitimu_tv = finder.castView(view, R.id.weitimu_tv, "field 'weitimu_tv'");
    // line_view and bottom_line are declared as plain View, so they are stored without castView.
    view = finder.findRequiredView(source, R.id.line_view, "field 'line_view'");
    target.line_view = view;
    view = finder.findRequiredView(source, R.id.duitimu_tv, "field 'duitimu_tv'");
    target.duitimu_tv = finder.castView(view, R.id.duitimu_tv, "field 'duitimu_tv'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.error_linear, "field 'error_linear'");
    target.error_linear = finder.castView(view, R.id.error_linear, "field 'error_linear'");
    view = finder.findRequiredView(source, R.id.title_fy, "field 'title_fy'");
    target.title_fy = finder.castView(view, R.id.title_fy, "field 'title_fy'");
    view = finder.findRequiredView(source, R.id.topbar_daojishi, "field 'topbar_daojishi'");
    target.topbar_daojishi = finder.castView(view, R.id.topbar_daojishi, "field 'topbar_daojishi'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.bottom_line = view;
    view = finder.findRequiredView(source, R.id.bottom_img, "field 'bottom_img'");
    target.bottom_img = finder.castView(view, R.id.bottom_img, "field 'bottom_img'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.rightimg, "field 'rightimg'");
    target.rightimg = finder.castView(view, R.id.rightimg, "field 'rightimg'");
    // commit_shijuan gets both a field and a click handler, which is why the description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.commit_shijuan, "field 'commit_shijuan' and method 'onClick'");
    target.commit_shijuan = finder.castView(view, R.id.commit_shijuan, "field 'commit_shijuan'");
    // DebouncingOnClickListener drops clicks that follow too closely after an earlier one, so a
    // fast double tap on submit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.yida_text, "field 'yida_text'");
    target.yida_text = finder.castView(view, R.id.yida_text, "field 'yida_text'");
    // The id here is title_cate_loading while the field is charp_loading, so renaming either side
    // must keep this pairing.
    view = finder.findRequiredView(source, R.id.title_cate_loading, "field 'charp_loading'");
    target.charp_loading = finder.castView(view, R.id.title_cate_loading, "field 'charp_loading'");
    view = finder.findRequiredView(source, R.id.yida_img, "field 'yida_img'");
    target.yida_img = finder.castView(view, R.id.yida_img, "field 'yida_img'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'right_img'");
    target.right_img = finder.castView(view, R.id.right_img, "field 'right_img'");
    // back_img has no field and is looked up only to attach the click handler, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls the fields in the order bind set them and leaves the views and their listeners as they
   * are.
   */
  @Override public void unbind(T target) {
    target.number_tv = null;
    target.tabs = null;
    target.title = null;
    target.cuotimu_tv = null;
    target.weitimu_tv = null;
    target.line_view = null;
    target.duitimu_tv = null;
    target.right = null;
    target.error_linear = null;
    target.title_fy = null;
    target.topbar_daojishi = null;
    target.bottom_line = null;
    target.bottom_img = null;
    target.pager = null;
    target.rightimg = null;
    target.commit_shijuan = null;
    target.yida_text = null;
    target.charp_loading = null;
    target.yida_img = null;
    target.right_img = null;
  }
}
