/*
 * Pages through a list of exam questions, one page per question. Each page shows the stem in a
 * WebView, the labels, the counters and a list of options, and option clicks record the choice
 * back into that question. The @Bind view fields and entity are shared by all pages. getView
 * points them at the page it inflates, and setPrimaryItem points them back at the page on screen,
 * so setData, the note methods and updataAnalysisAndNote act on the page bound last. The three
 * note buttons go through one click listener to the OnNoteStatusCallBack set by the caller, and
 * addNoteUI, updataNoteUI and deleteNoteUi adjust the note area afterwards.
 */
package com.pellavia.mfexam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.rollviewpager.adapter.DynamicPagerAdapter;
import com.pellavia.mfexam.entity.QuestionEntity;
import com.pellavia.mfexam.entity.SubjectEntity;
import com.pellavia.www.mfst.yaoshi.R;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class QuestionAdapter extends DynamicPagerAdapter {
	@Bind(R.id.jiexi_liear)
	LinearLayout analysisGroupLL;
	@Bind(R.id.daan_linear)
	LinearLayout answerGroupLL;
	@Bind(R.id.recyclerview)
	EasyRecyclerView recyclerview;
	@Bind(R.id.textjiexi)
	TextView analysisTextTv;
	@Bind(R.id.biji_delete)
	TextView deleteNoteTv;
	@Bind(R.id.you_key)
	TextView youKeyTv;
	@Bind(R.id.jiexi_content_tv)
	TextView analysisContentTv;
	@Bind(R.id.label_tv)
	TextView labelTv;
	@Bind(R.id.total_tv)
	TextView countTv;
	@Bind(R.id.subject_tv)
	WebView titleWv;
	@Bind(R.id.current_tv)
	TextView indexTv;
	@Bind(R.id.biji_linear)
	LinearLayout noteGroupLL;
	@Bind(R.id.right_key)
	TextView rightKeyTv;
	@Bind(R.id.add_biji)
	TextView addNoteTv;
	@Bind(R.id.biji_update)
	TextView noteUpdateTv;
	@Bind(R.id.biji_content)
	TextView noteContentTv;

	/**
	 * Option letters, indexed by option position. updataAnalysisAndNote can only name options 0 to
	 * 6, because index 7 has no letter.
	 */
	public static final String[] subjets = new String[] { "A", "B", "C", "D",
			"E", "F", "G" };
	private Context context;
	private List<QuestionEntity> entities = new ArrayList<>();
	// 当前显示的试题
	private QuestionEntity entity;
	// 为true时禁止点击选项
	private boolean isClick = false;

	public QuestionAdapter(Context context) {
		this.context = context;
	}

	// 更新数据
	public void updata(QuestionEntity entity, int position) {
		// 屏蔽报错
		if (entities.isEmpty()) {
			return;
		}
		// 屏蔽空的数据
		if (null == entity) {
			return;
		}

		// A position at or past the end is dropped rather than letting List.set throw. After a
		// replacement, notifyDataSetChanged lets the pager refresh.
		if (position >= getCount()) {
			return;
		}
		entities.set(position, entity);
		notifyDataSetChanged();
	}

	public QuestionEntity getItem(int position) {
		return entities.get(position);
	}

	// 笔记回调
	public interface OnNoteStatusCallBack {
		void addNote();

		void updataNote();

		void deleteNote();
	}

	private OnNoteStatusCallBack mOnNoteStatusCallBack;

	public OnNoteStatusCallBack getOnNoteStatusCallBack() {
		return mOnNoteStatusCallBack;
	}

	public void setOnNoteStatusCallBack(
			OnNoteStatusCallBack mOnNoteStatusCallBack) {
		this.mOnNoteStatusCallBack = mOnNoteStatusCallBack;
	}

	/**
	 * Appends rather than replaces, so call clear first to swap the questions. An empty list
	 * changes nothing and sends no notification.
	 */
	public void addAll(List<QuestionEntity> entities) {
		if (!entities.isEmpty()) {
			this.entities.addAll(entities);
			this.notifyDataSetChanged();
		}
	}

	public void clear() {
		if (!entities.isEmpty()) {
			entities.clear();
			this.notifyDataSetChanged();
		}
	}

	@Override
	public View getView(ViewGroup container, int position) {
		// A fresh page is inflated each time with no parent. ButterKnife.bind then points every
		// @Bind field at this page's views, replacing the previous page, and the setup below and
		// onBind depend on that.
		View tempView = LayoutInflater.from(context).inflate(
				R.layout.fragment_topic_detail, null, false);
		// 开始绑定
		ButterKnife.bind(this, tempView);
		recyclerview.setLayoutManager(new LinearLayoutManager(context));
		// 设置垂直滚动条,不显示
		titleWv.setVerticalScrollBarEnabled(false);
		// 设置滚动条,不显示
		titleWv.setHorizontalScrollBarEnabled(false);
		onBind(tempView, position);
		return tempView;
	}

	/**
	 * The page shown: the note and analysis methods below act on its views and its question.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Rebinding moves the shared view fields back to the page now on screen, because getView
		// for a neighbouring page may have pointed them at that page.
		ButterKnife.bind(this, (View) object);
		entity = entities.get(position);
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	public void onBind(View view, int position) {
		entity = entities.get(position);
		// The click listener below changes this page's question, whichever page was bound last.
		final QuestionEntity question = entity;
		final SubjectAdapter adapter = new SubjectAdapter(context);
		adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				if (isClick) {
					// 在答题的过程中，禁止点击
					return;
				}
				// 单选题：将所有数据置0
				if (question.type == 1) {
					// For a single-choice question (type 1), every option is reset and redrawn
					// before the clicked one is marked. For example, clicking option 2 after
					// option 0 leaves only option 2 at 1.
					for (int i = 0; i < adapter.getCount(); i++) {
						adapter.getItem(i).selected = 0;
						adapter.update(adapter.getItem(i), i);
					}
					adapter.getItem(position).selected = 1;
				} else {
					// Any other type toggles the clicked option between 0 and 1, so several
					// options can be marked at once.
					if (adapter.getItem(position).selected == 0) {
						adapter.getItem(position).selected = 1;
					} else {
						adapter.getItem(position).selected = 0;
					}
				}
				adapter.update(adapter.getItem(position), position);
				// Keeps the question's subjects in step with the adapter's option list after each
				// click.
				question.subjects = adapter.getAllData();
			}
		});
		recyclerview.setAdapter(adapter);
		noteUpdateTv.setOnClickListener(mOnClick);
		addNoteTv.setOnClickListener(mOnClick);
		deleteNoteTv.setOnClickListener(mOnClick);
		adapter.clear();
		adapter.addAll(entity.subjects);
		setData();
	}

	private View.OnClickListener mOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Buttons are told apart by view id. With no callback set, a click does nothing.
			switch (v.getId()) {
			case R.id.add_biji:
				// 添加笔记
				if (mOnNoteStatusCallBack != null) {
					mOnNoteStatusCallBack.addNote();
				}
				break;
			case R.id.biji_update:
				// 更新笔记
				if (mOnNoteStatusCallBack != null) {
					mOnNoteStatusCallBack.updataNote();
				}
				break;
			case R.id.biji_delete:
				// 删除笔记
				if (mOnNoteStatusCallBack != null) {
					mOnNoteStatusCallBack.deleteNote();
				}
				break;
			default:
				break;
			}
		}
	};

	private void setData() {
		// numbertotal is shown one-based: a numbertotal of 4 gives "5" here and a "5." prefix on
		// the stem below.
		countTv.setText(entity.total + "");
		indexTv.setText((entity.numbertotal + 1) + "");
		String errorMark = "";
		// A question with a non-zero error_num gets a red marker with that count appended to the
		// stem HTML. With an error_num of 0 the stem is shown unmarked.
		if (entity.error_num != 0) {
			 errorMark = "<font color=#FF3030>*此题已错" + entity.error_num + "次</font>";
		}
		titleWv.loadDataWithBaseURL("", (entity.numbertotal + 1) + "."
				+entity.title+ errorMark, "text/html",
				"utf-8", "");
		// Labels are rendered only when non-empty. Otherwise labelTv keeps what the freshly
		// inflated layout gives it.
		if (!TextUtils.isEmpty(entity.lables)) {
			RichText.fromHtml(entity.lables).into(labelTv);
		}
	}

	/**
	 * Changes only the note text and leaves visibility as addNoteUI or updataAnalysisAndNote set
	 * it on the bound page.
	 */
	public void updataNoteUI(String content) {
		noteContentTv.setText(content);
	}

	public void deleteNoteUi() {
		addNoteTv.setVisibility(View.VISIBLE);
		noteUpdateTv.setVisibility(View.GONE);
		deleteNoteTv.setVisibility(View.GONE);
		noteContentTv.setVisibility(View.GONE);
	}

	public void addNoteUI(String content) {
		addNoteTv.setVisibility(View.GONE);
		noteUpdateTv.setVisibility(View.VISIBLE);
		deleteNoteTv.setVisibility(View.VISIBLE);
		noteContentTv.setVisibility(View.VISIBLE);
		noteContentTv.setText(content);
	}

	/**
	 * Shows the correct answer, the user's answer, the analysis and the note on the page shown.
	 */
	public void updataAnalysisAndNote(String noteContent) {
		RichText.fromHtml(
				"正确答案：<font color=#37d0c7>" + entity.daan + "</font>").into(
				rightKeyTv);
		String youdaan = "";
		// Options marked 2 or 3 count as the user's answer and are collected as letters in option
		// order. For example, selected values 0, 3, 0, 2 give "BD".
		for (int i = 0; i < entity.subjects.size(); i++) {
			if (entity.subjects.get(i).selected == 2
					|| entity.subjects.get(i).selected == 3) {
				youdaan = youdaan + subjets[i];
			}
		}
		analysisGroupLL.setVisibility(View.VISIBLE);
		answerGroupLL.setVisibility(View.VISIBLE);
		noteGroupLL.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(noteContent)) {
			addNoteTv.setVisibility(View.GONE);
			noteUpdateTv.setVisibility(View.VISIBLE);
			deleteNoteTv.setVisibility(View.VISIBLE);
			noteContentTv.setVisibility(View.VISIBLE);
			noteContentTv.setText(noteContent);
		}
		String youKey = "";
		// The letters are compared exactly with daan, so the order matters. A match is shown in
		// teal and anything else in red.
		if (entity.daan.equals(youdaan)) {
			youKey = "<font color=#37d0c7>" + youdaan + "</font>";
		} else {
			youKey = "<font color=#FF3030>" + youdaan + "</font>";
		}
		// An empty answer leaves only an empty font tag in either colour, and in that case the
		// user's-answer line is hidden.
		if (youKey.equals("<font color=#37d0c7></font>")) {
			youKeyTv.setVisibility(View.GONE);
		} else if (youKey.equals("<font color=#FF3030></font>")) {
			youKeyTv.setVisibility(View.GONE);
		} else {
			youKeyTv.setVisibility(View.VISIBLE);
			RichText.fromHtml("我的答案：" + youKey).into(youKeyTv);
		}
		// Without analysis text, analysisContentTv keeps its layout default and GUtils.showShort
		// is called with a notice instead.
		if (!TextUtils.isEmpty(entity.jiexi)) {
			RichText.fromHtml(entity.jiexi).into(analysisContentTv);
		} else {
			GUtils.showShort("改题目没有解析");
		}
	}
}
