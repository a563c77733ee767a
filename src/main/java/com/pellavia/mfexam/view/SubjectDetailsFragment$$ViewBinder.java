/*
 * Connects sixteen views from the question-detail layout to the matching fields of a
 * SubjectDetailsFragment and releases them again. bind looks up each view by its resource id in
 * the given source, casts it to the field's type and stores it on the target. unbind sets the same
 * sixteen fields back to null, so bind must run before the fields are used and unbind after the
 * last use.
 */
package com.pellavia.mfexam.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.www.mfst.yaoshi.R;

public class SubjectDetailsFragment$$ViewBinder<T extends SubjectDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each field takes the pair findRequiredView
    // then castView, and the quoted description names that field in the error ButterKnife raises
    // when the id is absent or the type does not match.
    View view;
    // Required lookups fail at once on a missing id rather than leaving a null field, so a layout
    // that lacks any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.biji_delete, "field 'deleteNoteTv'");
    target.deleteNoteTv = finder.castView(view, R.id.biji_delete, "field 'deleteNoteTv'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'countTv'");
    target.countTv = finder.castView(view, R.id.total_tv, "field 'countTv'");
    view = finder.findRequiredView(source, R.id.daan_linear, "field 'answerGroupLL'");
    target.answerGroupLL = finder.castView(view, R.id.daan_linear, "field 'answerGroupLL'");
    view = finder.findRequiredView(source, R.id.you_key, "field 'youKeyTv'");
    target.youKeyTv = finder.castView(view, R.id.you_key, "field 'youKeyTv'");
    view = finder.findRequiredView(source, R.id.biji_content, "field 'noteContentTv'");
    target.noteContentTv = finder.castView(view, R.id.biji_content, "field 'noteContentTv'");
    view = finder.findRequiredView(source, R.id.jiexi_liear, "field 'analysisGroupLL'");
    target.analysisGroupLL = finder.castView(view, R.id.jiexi_liear, "field 'analysisGroupLL'");
    view = finder.findRequiredView(source, R.id.biji_update, "field 'noteUpdateTv'");
    target.noteUpdateTv = finder.castView(view, R.id.biji_update, "field 'noteUpdateTv'");
    view = finder.findRequiredView(source, R.id.jiexi_content_tv, "field 'analysisContentTv'");
    target.analysisContentTv = finder.castView(view, R.id.jiexi_content_tv, "field 'analysisContentTv'");
    view = finder.findRequiredView(source, R.id.add_biji, "field 'addNoteTv'");
    target.addNoteTv = finder.castView(view, R.id.add_biji, "field 'addNoteTv'");
    view = finder.findRequiredView(source, R.id.biji_linear, "field 'noteGroupLL'");
    target.noteGroupLL = finder.castView(view, R.id.biji_linear, "field 'noteGroupLL'");
    view = finder.findRequiredView(source, R.id.label_tv, "field 'labelTv'");
    target.labelTv = finder.castView(view, R.id.label_tv, "field 'labelTv'");
    view = finder.findRequiredView(source, R.id.right_key, "field 'rightKeyTv'");
    target.rightKeyTv = finder.castView(view, R.id.right_key, "field 'rightKeyTv'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.textjiexi, "field 'analysisTextTv'");
    target.analysisTextTv = finder.castView(view, R.id.textjiexi, "field 'analysisTextTv'");
    view = finder.findRequiredView(source, R.id.current_tv, "field 'indexTv'");
    target.indexTv = finder.castView(view, R.id.current_tv, "field 'indexTv'");
    view = finder.findRequiredView(source, R.id.subject_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.subject_tv, "field 'titleTv'");
  }

  /**
   * Must clear every field that bind assigns; after this, any fragment code that touches a view
   * field will find null, which is why isShowNote checks noteGroupLL before reading it.
   */
  @Override
  public void unbind(T target) {
    target.deleteNoteTv = null;
    target.countTv = null;
    target.answerGroupLL = null;
    target.youKeyTv = null;
    target.noteContentTv = null;
    target.analysisGroupLL = null;
    target.noteUpdateTv = null;
    target.analysisContentTv = null;
    target.addNoteTv = null;
    target.noteGroupLL = null;
    target.labelTv = null;
    target.rightKeyTv = null;
    target.recyclerview = null;
    target.analysisTextTv = null;
    target.indexTv = null;
    target.titleTv = null;
  }
}
