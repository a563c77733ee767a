/*
 * Lists a question's answer options in a RecyclerArrayAdapter. Each holder inflates
 * select_subject_item and binds its two TextViews with ButterKnife. setData styles the number and
 * content by the option's selected value, then renders the content HTML with RichText, with
 * autoFix off and FixImage passed to fix. QuestionAdapter changes selected when an option is
 * clicked and calls update on that option so it is redrawn with the new style.
 */
package com.pellavia.mfexam.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfexam.entity.SubjectEntity;
import com.pellavia.mfexam.image.FixImage;
import com.pellavia.www.mfst.yaoshi.R;
import com.zzhoujay.richtext.RichText;

public class SubjectAdapter extends RecyclerArrayAdapter<SubjectEntity> {

	public SubjectAdapter(Context context) {
		super(context);
	}

	@Override
	public SubjectViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new SubjectViewHolder(parent);
	}

	public class SubjectViewHolder extends BaseViewHolder<SubjectEntity> {
		@Bind(R.id.textView1)
		TextView contentTv;//内容（答案）
		@Bind(R.id.imageView1)
		TextView numberTv;//序号（按钮）

		/**
		 * super inflates select_subject_item into itemView, and binding has to follow it so that
		 * both fields are set before setData runs.
		 */
		public SubjectViewHolder(ViewGroup parent) {
			super(parent, R.layout.select_subject_item);
			// 开始绑定
			ButterKnife.bind(SubjectViewHolder.this, itemView);
		}

		@Override
		public void setData(SubjectEntity data) {
			super.setData(data);
			// numberTv shows the option number as text.
			numberTv.setText(data.number + "");
			// The unselected look is applied first because holders are reused. A value outside 0
			// to 3 falls through the switch and keeps these defaults rather than an earlier
			// option's colours.
			contentTv.setTextColor(ContextCompat.getColor(getContext(),
					R.color.black));
			numberTv.setBackgroundResource(R.drawable.question_unselect);
			numberTv.setTextColor(ContextCompat.getColor(getContext(),
					R.color.light_blue));
			switch (data.selected) {
			case 0:
				numberTv.setBackgroundResource(R.drawable.question_unselect);
				numberTv.setTextColor(ContextCompat.getColor(getContext(),
						R.color.light_blue));
				contentTv.setTextColor(ContextCompat.getColor(getContext(),
						R.color.black));
				break;
			// Values 1 and 3 share the selected look, while 2 gets the error background and red
			// text.
			case 1:
			case 3:
				numberTv.setBackgroundResource(R.drawable.question_select);
				numberTv.setTextColor(ContextCompat.getColor(getContext(),
						com.pingplusplus.libone.R.color.white));
				contentTv.setTextColor(ContextCompat.getColor(getContext(),
						R.color.question_selectcolor));
				break;
			case 2:
				numberTv.setBackgroundResource(R.drawable.question_selecterror);
				numberTv.setTextColor(ContextCompat.getColor(getContext(),
						com.pingplusplus.libone.R.color.white));
				contentTv.setTextColor(
						ContextCompat.getColor(getContext(), R.color.red));
				break;
			}
			
			// 设置Fix插件
			RichText.fromHtml(data.content).bind(getContext()).autoFix(false).fix(new FixImage())
	         .into(contentTv);

		}
	}
}
