/*
 * Finds the required video player view by its id in the given source and stores it in the
 * activity's videoView field on bind, then clears that field on unbind.
 */
package com.pellavia.mfexam.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pellavia.www.mfst.yaoshi.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PlayerActivity$$ViewBinder<T extends com.pellavia.mfexam.view.PlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the finder reports if the view is missing from the
    // layout or has the wrong type.
    view = finder.findRequiredView(source, R.id.ganshi_videoview_vv, "field 'videoView'");
    target.videoView = finder.<JCVideoPlayerStandard>castView(view, R.id.ganshi_videoview_vv, "field 'videoView'");
  }

  @Override
  public void unbind(T target) {
    target.videoView = null;
  }
}
