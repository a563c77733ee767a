/*
 * Connects RankingActivity's eight view fields and its back-button handler to the inflated layout.
 * It finds each required view by id and casts it to the field's type, such as the LoadingLayout,
 * SimpleDraweeView and EasyRecyclerView. The title id comes from the imported R class, the right
 * id from the design support library's R, and the rest from the app's R. Only the back image gets
 * a click binding, and it routes to target.onClick. unbind nulls all eight fields but leaves the
 * back listener in place.
 */
package com.pellavia.mfexam.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfexam.weight.LoadingLayout;
import com.zzhoujay.richtext.R;

public class RankingActivity$$ViewBinder<T extends com.pellavia.mfexam.view.RankingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.pellavia.www.mfst.yaoshi.R.id.rank_loading, "field 'rank_loading'");
    target.rank_loading = finder.<LoadingLayout>castView(view, com.pellavia.www.mfst.yaoshi.R.id.rank_loading, "field 'rank_loading'");
    // Reads the field name from the description string: mingzi_tv is bound to the field mingzi,
    // not to a field that matches the id.
    view = finder.findRequiredView(source, com.pellavia.www.mfst.yaoshi.R.id.mingzi_tv, "field 'mingzi'");
    target.mingzi = finder.<TextView>castView(view, com.pellavia.www.mfst.yaoshi.R.id.mingzi_tv, "field 'mingzi'");
    view = finder.findRequiredView(source, android.support.design.R.id.right, "field 'right'");
    target.right = finder.<TextView>castView(view, android.support.design.R.id.right, "field 'right'");
    view = finder.findRequiredView(source, com.pellavia.www.mfst.yaoshi.R.id.paiming_tv, "field 'paiming'");
    target.paiming = finder.<TextView>castView(view, com.pellavia.www.mfst.yaoshi.R.id.paiming_tv, "field 'paiming'");
    view = finder.findRequiredView(source, com.pellavia.www.mfst.yaoshi.R.id.touxiang_img, "field 'touxiang'");
    target.touxiang = finder.<SimpleDraweeView>castView(view, com.pellavia.www.mfst.yaoshi.R.id.touxiang_img, "field 'touxiang'");
    view = finder.findRequiredView(source, com.pellavia.www.mfst.yaoshi.R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.<EasyRecyclerView>castView(view, com.pellavia.www.mfst.yaoshi.R.id.recyclerview, "field 'recyclerview'");
    // rank_item_ll is the row bound to myItem, which the activity later recolours.
    view = finder.findRequiredView(source, com.pellavia.www.mfst.yaoshi.R.id.rank_item_ll, "field 'myItem'");
    target.myItem = finder.<LinearLayout>castView(view, com.pellavia.www.mfst.yaoshi.R.id.rank_item_ll, "field 'myItem'");
    view = finder.findRequiredView(source, com.pellavia.www.mfst.yaoshi.R.id.back_img, "method 'onClick'");
    // Repeated taps within the debounce window are dropped before target.onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields is why RankingActivity null-checks recyclerview before touching it.
    target.title = null;
    target.rank_loading = null;
    target.mingzi = null;
    target.right = null;
    target.paiming = null;
    target.touxiang = null;
    target.recyclerview = null;
    target.myItem = null;
  }
}
