/*
 * Connects a CommitExamActivity to its inflated layout. bind looks up each required view in source
 * by resource id, casts it to the type of the matching target field and stores it. For the four
 * clickable views (submit_fenxi, submit_reset, rightimg, back_img) it also installs a listener
 * that passes the clicked view to target.onClick, which then switches on the view id. unbind
 * clears the same fifteen fields so the activity no longer holds the views, while the listeners
 * stay attached to the views themselves.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pellavia.www.mfst.yaoshi.R;

public class CommitExamActivity$$ViewBinder<T extends com.pellavia.mfexam.view.CommitExamActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each result is cast, and given a listener where
        // needed, before the next lookup overwrites it.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source, and
        // the quoted description names the field in that error; castView likewise fails if the
        // view is not of the field's declared type.
        view = finder.findRequiredView(source, R.id.duitimu_tv, "field 'dadui'");
        target.dadui = finder.castView(view, R.id.duitimu_tv, "field 'dadui'");
        view = finder.findRequiredView(source, R.id.submit_fenxi, "field 'submit_fenxi' and method 'onClick'");
        target.submit_fenxi = finder.castView(view, R.id.submit_fenxi, "field 'submit_fenxi'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.submit_title, "field 'submit_title'");
        target.submit_title = finder.castView(view, R.id.submit_title, "field 'submit_title'");
        view = finder.findRequiredView(source, R.id.submit_reset, "field 'submit_reset' and method 'onClick'");
        target.submit_reset = finder.castView(view, R.id.submit_reset, "field 'submit_reset'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cuotimu_tv, "field 'dacuo'");
        target.dacuo = finder.castView(view, R.id.cuotimu_tv, "field 'dacuo'");
        view = finder.findRequiredView(source, R.id.submit_loading, "field 'submit_loading'");
        target.submit_loading = finder.castView(view, R.id.submit_loading, "field 'submit_loading'");
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        view = finder.findRequiredView(source, R.id.weitimu_tv, "field 'weida'");
        target.weida = finder.castView(view, R.id.weitimu_tv, "field 'weida'");
        view = finder.findRequiredView(source, R.id.right_img, "field 'right_Img'");
        target.right_Img = finder.castView(view, R.id.right_img, "field 'right_Img'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
        target.chart = finder.castView(view, R.id.chart, "field 'chart'");
        // rightimg and right_img are different ids: this one is the clickable ImageView stored in
        // rightImg, while right_img is the LinearLayout stored in right_Img.
        view = finder.findRequiredView(source, R.id.rightimg, "field 'rightImg' and method 'onClick'");
        target.rightImg = finder.castView(view, R.id.rightimg, "field 'rightImg'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onClick'");
        target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.submit_timer, "field 'submit_timer'");
        target.submit_timer = finder.castView(view, R.id.submit_timer, "field 'submit_timer'");
    }

    @Override
    public void unbind(T target) {
        // After this the activity's view fields stay null until bind runs again; in the activity,
        // only showLoading and hideLoading check recyclerview for null before using it.
        target.dadui = null;
        target.submit_fenxi = null;
        target.submit_title = null;
        target.submit_reset = null;
        target.dacuo = null;
        target.submit_loading = null;
        target.right = null;
        target.weida = null;
        target.right_Img = null;
        target.recyclerview = null;
        target.chart = null;
        target.rightImg = null;
        target.back_img = null;
        target.title = null;
        target.submit_timer = null;
    }
}
