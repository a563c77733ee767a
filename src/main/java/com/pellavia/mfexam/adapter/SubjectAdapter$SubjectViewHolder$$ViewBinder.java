/*
 * Binds SubjectViewHolder's two TextViews: contentTv from R.id.textView1 and numberTv from
 * R.id.imageView1. unbind clears both, and the element with id imageView1 must be a TextView for
 * castView to succeed.
 */
package com.pellavia.mfexam.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellavia.www.mfst.yaoshi.R;

public class SubjectAdapter$SubjectViewHolder$$ViewBinder<T extends SubjectAdapter.SubjectViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.textView1,
				"field 'contentTv'");
		target.contentTv = finder.castView(view, R.id.textView1,
				"field 'contentTv'");
		view = finder.findRequiredView(source, R.id.imageView1,
				"field 'numberTv'");
		target.numberTv = finder.castView(view, R.id.imageView1,
				"field 'numberTv'");
	}

	@Override
	public void unbind(T target) {
		target.contentTv = null;
		target.numberTv = null;
	}
}
