package com.pellavia.mfexam.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellavia.www.mfst.yaoshi.R;

/**
 * Fills the two option views of a SubjectViewHolder. A missing id or a wrong widget type throws.
 */
public class SubjectAdapter$SubjectViewHolder$$ViewBinder<T extends SubjectAdapter.SubjectViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.textView1,
				"field 'textView1'");
		target.textView1 = finder.castView(view, R.id.textView1,
				"field 'textView1'");
		view = finder.findRequiredView(source, R.id.imageView1,
				"field 'imageView1'");
		target.imageView1 = finder.castView(view, R.id.imageView1,
				"field 'imageView1'");
	}

	@Override
	public void unbind(T target) {
		target.textView1 = null;
		target.imageView1 = null;
	}
}
