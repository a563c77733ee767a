/*
 * Connects MainActivity's view fields to the views in its inflated layout by resource id, and
 * sends clicks on six of those views to the activity's single onClick(View) method, which branches
 * on the view id. bind has to run after the layout exists under source. Each findRequiredView call
 * carries a text naming the field or method, which is used in the error raised when that id is
 * missing. unbind clears the fields so the activity no longer holds the views, but it leaves the
 * click listeners on them.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.www.mfst.yaoshi.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the local view: find the id, cast it into the field's type and store it, then
   * attach a listener if the id also routes clicks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_text, "field 'auto_text'");
    target.auto_text = finder.castView(view, R.id.auto_text, "field 'auto_text'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg_f' and method 'onClick'");
    target.backImg_f = finder.castView(view, R.id.back_img, "field 'backImg_f'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_img, title, search_edit, down and home_lookall get the same forwarding listener, so
    // which action runs depends only on the switch in onClick.
    view = finder.findRequiredView(source, R.id.right_img, "field 'right_Img' and method 'onClick'");
    target.right_Img = finder.castView(view, R.id.right_img, "field 'right_Img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.backimg, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.backimg, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'search_edit' and method 'onClick'");
    target.search_edit = finder.castView(view, R.id.search_edit, "field 'search_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.rightimg, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.rightimg, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.down, "field 'downImg' and method 'onClick'");
    target.downImg = finder.castView(view, R.id.down, "field 'downImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'menuRecyclerview'");
    target.menuRecyclerview = finder.castView(view, R.id.recyclerview, "field 'menuRecyclerview'");
    view = finder.findRequiredView(source, R.id.book_recyclerview, "field 'bookRecyclerview'");
    target.bookRecyclerview = finder.castView(view, R.id.book_recyclerview, "field 'bookRecyclerview'");
    view = finder.findRequiredView(source, R.id.auto_linear, "field 'auto_linear'");
    target.auto_linear = finder.castView(view, R.id.auto_linear, "field 'auto_linear'");
    // home_lookall is looked up only to attach its listener, and no field receives it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.home_lookall, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the 14 fields that bind assigned. The views keep their listeners, which still refer to
   * the target.
   */
  @Override public void unbind(T target) {
    target.auto_text = null;
    target.backImg_f = null;
    target.right_Img = null;
    target.title = null;
    target.right = null;
    target.swipeLayout = null;
    target.backImg = null;
    target.search_edit = null;
    target.mPager = null;
    target.rightImg = null;
    target.downImg = null;
    target.menuRecyclerview = null;
    target.bookRecyclerview = null;
    target.auto_linear = null;
  }
}
