/*
 * Shows one exam question with its title, position, labels, correct answer, the user's answer, the
 * analysis and a personal note. The fragment is a passive view: initData builds a
 * SubjectDetailsFPresenter from the fragment's arguments and the host's OnDataCallBack, and the
 * presenter then drives the screen through setInfo, setAdapter, updataAnalysisAndNote and the note
 * methods. The add, edit and delete note buttons only forward to the presenter, which calls back
 * with showBiJiDialog or showDeleteBiJiDialog and later showNote or deleteNote. onAttach must run
 * before initData, or the presenter receives a null callback.
 */
package com.pellavia.mfexam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfexam.adapter.SubjectAdapter;
import com.pellavia.mfexam.base.BaseFragment;
import com.pellavia.mfexam.contract.SubjectDetailsFContract;
import com.pellavia.mfexam.entity.QuestionEntity;
import com.pellavia.mfexam.entity.SubjectEntity;
import com.pellavia.mfexam.image.FixImage;
import com.pellavia.mfexam.presenter.SubjectDetailsFPresenter;
import com.pellavia.mfexam.progress.CallBack;
import com.pellavia.mfexam.progress.CallBack2;
import com.pellavia.mfexam.weight.EditDialogBiJi;
import com.pellavia.www.mfst.yaoshi.R;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * The layout is inflated without a parent in initView, which is what this lint suppression covers.
 */
@SuppressLint("InflateParams")
public class SubjectDetailsFragment extends BaseFragment<SubjectDetailsFPresenter> implements SubjectDetailsFContract.View {
    @Bind(R.id.subject_tv)
    TextView titleTv;//题目
    @Bind(R.id.current_tv)
    TextView indexTv;//第几题
    @Bind(R.id.total_tv)
    TextView countTv;//总数
    @Bind(R.id.label_tv)
    TextView labelTv;//标签
    @Bind(R.id.you_key)
    TextView youKeyTv;//用户答案
    @Bind(R.id.right_key)
    TextView rightKeyTv;//正确答案
    @Bind(R.id.daan_linear)
    LinearLayout answerGroupLL;
    @Bind(R.id.jiexi_liear)
    LinearLayout analysisGroupLL;
    @Bind(R.id.biji_linear)
    LinearLayout noteGroupLL;
    @Bind(R.id.recyclerview)
    EasyRecyclerView recyclerview;
    @Bind(R.id.textjiexi)
    TextView analysisTextTv;//解析
    @Bind(R.id.jiexi_content_tv)
    TextView analysisContentTv;//解析
    @Bind(R.id.biji_content)
    TextView noteContentTv;//笔记
    @Bind(R.id.add_biji)
    TextView addNoteTv;
    @Bind(R.id.biji_update)
    TextView noteUpdateTv;
    @Bind(R.id.biji_delete)
    TextView deleteNoteTv;

    /**
     * Holds the host only when it implements OnDataCallBack, otherwise null; it is read once, when
     * the presenter is built in initData.
     */
    private OnDataCallBack mOnDataCallBack;

    /**
     * One listener is shared by the three note buttons and tells them apart by view id; clicks
     * from any other view do nothing.
     */
    private View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.add_biji:
                    mPresenter.addNote();
                    break;
                case R.id.biji_update:
                    mPresenter.updataNote();
                    break;
                case R.id.biji_delete:
                    mPresenter.deleteNote();
                    break;
            }
        }
    };

    /**
     * The question is stored under "data_key" and reaches the presenter through getArguments() in
     * initData.
     */
    public static SubjectDetailsFragment getInstance(QuestionEntity data) {
        SubjectDetailsFragment fragment = new SubjectDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_key", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDataCallBack) {
            mOnDataCallBack = (OnDataCallBack) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the field does not change the value the presenter already received at creation.
        mOnDataCallBack = null;
    }

    /**
     * No arguments are set here, so the presenter gets null from getArguments().
     */
    public static SubjectDetailsFragment getInstance() {
        return new SubjectDetailsFragment();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Forwards to the presenter's showBiji, while showNote below forwards to its showNote.
     */
    public void showjieXi() {
        mPresenter.showBiji();
    }

    public void showNote() {
        mPresenter.showNote();
    }

    @Override
    public void showMessage(String message) {
        GUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        mActivity.startActivity(intent);
    }

    @Override
    public void killMyself() {
        mActivity.finish();
    }

    @Override
    public void setAdapter(SubjectAdapter adapter) {
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_topic_detail, null, false);
    }

    @Override
    protected void initData() {
        // The presenter is created first because the click listeners and every later presenter
        // call depend on mPresenter; before this line it is null, so getData and the note actions
        // must not run earlier.
        mPresenter = new SubjectDetailsFPresenter(this, getArguments(), mOnDataCallBack);
        // The list gets its layout manager before the presenter builds the adapter.
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        noteUpdateTv.setOnClickListener(mOnClick);
        addNoteTv.setOnClickListener(mOnClick);
        deleteNoteTv.setOnClickListener(mOnClick);
        mPresenter.initAdapter(getContext());
    }

    public QuestionEntity getData() {
        return mPresenter.get();
    }

    @Override
    public void setInfo(QuestionEntity data) {
        countTv.setText(data.total + "");
        // numbertotal is zero-based, so 4 shows as question "5" and also prefixes the title as
        // "5.".
        indexTv.setText((data.numbertotal + 1) + "");
        String errorMark = "";
        // The red error mark is added only for a nonzero count; with error_num 2 the title ends in
        // "*此题已错2次".
        if (data.error_num != 0)
            errorMark = "<font color=#FF3030>*此题已错" + data.error_num + "次" + "</font>";
        RichText.fromHtml((data.numbertotal + 1) + "." + data.title + errorMark)
                .bind(getContext())
                .autoFix(false)
                .fix(new FixImage())
                .into(titleTv);
        // With empty labels, labelTv is left as it was, not cleared.
        if (!TextUtils.isEmpty(data.lables)) {
            RichText.fromHtml(data.lables)
                    .bind(getContext())
                    .autoFix(false)
                    .fix(new FixImage())
                    .into(labelTv);
        }
    }

    @Override
    public void updataAnalysisAndNote(QuestionEntity data) {
        RichText.fromHtml("正确答案：<font color=#37d0c7>" + data.curdaan + "</font>")
                .bind(getContext())
                .autoFix(false)
                .fix(new FixImage())
                .into(rightKeyTv);

        //答案解析
        analysisGroupLL.setVisibility(View.VISIBLE);
        // All three sections are made visible together, so once this runs isShowNote returns true.
        answerGroupLL.setVisibility(View.VISIBLE);
        noteGroupLL.setVisibility(View.VISIBLE);

        // The controls switch to edit/delete mode only when a saved note exists; with none, the
        // add button and note text keep their current visibility.
        if (!TextUtils.isEmpty(data.bj)) {
            addNoteTv.setVisibility(View.GONE);
            noteUpdateTv.setVisibility(View.VISIBLE);
            deleteNoteTv.setVisibility(View.VISIBLE);
            noteContentTv.setVisibility(View.VISIBLE);
            noteContentTv.setText(data.bj);
        }
        String youKey;
        // A matching answer is green and a wrong one red; both wrappers are then compared to an
        // empty wrapper of the same color.
        if (data.curdaan.equals(data.mydaan))
            youKey = "<font color=#37d0c7>" + data.mydaan + "</font>";
        else
            youKey = "<font color=#FF3030>" + data.mydaan + "</font>";
        // An empty mydaan leaves only the bare tags, for example curdaan "A" and mydaan "" gives
        // the red empty wrapper, so the user's-answer row is hidden.
        if (youKey.equals("<font color=#37d0c7>" + "</font>")) {
            youKeyTv.setVisibility(View.GONE);
        } else if (youKey.equals("<font color=#FF3030>" + "</font>")) {
            youKeyTv.setVisibility(View.GONE);
        } else {
            youKeyTv.setVisibility(View.VISIBLE);
            RichText.fromHtml("我的答案：" + youKey)
                    .bind(getContext())
                    .autoFix(false)
                    .fix(new FixImage())
                    .into(youKeyTv);
        }

        // Without an analysis, only a toast is shown and the analysis text keeps its previous
        // content.
        if (!TextUtils.isEmpty(data.jiexi)) {
            RichText.fromHtml(data.jiexi)
                    .bind(getContext())
                    .autoFix(false)
                    .fix(new FixImage())
                    .into(analysisContentTv);
        } else {
            GUtils.showShort("该题目没有解析");
        }
    }

    /**
     * Sets only the text; visibility of the note controls is unchanged.
     */
    public void updataNoteUI(String note) {
        noteContentTv.setText(note);
    }

    @Override
    public void showBiJiDialog(String note, CallBack2 back2) {
        EditDialogBiJi biJi = new EditDialogBiJi(getActivity());
        // The editor is pre-filled only with non-empty text.
        if (!TextUtils.isEmpty(note)) {
            biJi.setText(note);
        }
        biJi.setCommitOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the typed text goes to the callback; cancel just
                // dismisses and reports nothing.
                biJi.dismiss();
                back2.onSuc(biJi.getEditTextStr());
            }
        });
        biJi.setCancleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                biJi.dismiss();
            }
        });
    }

    @Override
    public void showNote(String contents) {
        // Empty contents leave the note controls untouched.
        if (!TextUtils.isEmpty(contents)) {
            addNoteTv.setVisibility(View.GONE);
            noteUpdateTv.setVisibility(View.VISIBLE);
            deleteNoteTv.setVisibility(View.VISIBLE);
            noteContentTv.setVisibility(View.VISIBLE);
            noteContentTv.setText(contents);
        }
    }

    @Override
    public void deleteNote() {
        // Returns the controls to add mode; the old text stays in noteContentTv but is hidden.
        addNoteTv.setVisibility(View.VISIBLE);
        noteUpdateTv.setVisibility(View.GONE);
        deleteNoteTv.setVisibility(View.GONE);
        noteContentTv.setVisibility(View.GONE);
    }

    @Override
    public boolean isShowNote() {
        // The null check covers the time before binding and after unbind, when the field is null.
        return null != noteGroupLL && noteGroupLL.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showDeleteBiJiDialog(final CallBack back) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.delete_note);
        // A null listener still dismisses the dialog, so only the positive button calls back.
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                back.onSuc();
            }
        });
        builder.show();
    }

    /**
     * The host activity can implement this to receive a list of subjects with an index; the
     * fragment only passes it on to the presenter.
     */
    public interface OnDataCallBack {
        void setData(int index, List<SubjectEntity> items);
    }
}
