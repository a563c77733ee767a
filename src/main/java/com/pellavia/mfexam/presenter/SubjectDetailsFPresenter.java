/*
 * Drives one question page. It lists the options, turns taps into selections, sends the chosen
 * letters to the API, then marks options right or wrong and shows the analysis and note. The
 * question, the mode and a callback come from the fragment; the book id comes from SystemHelper.
 * The question object is shared state: choose writes selections into data.subjects and reports
 * them through OnDataCallBack, save sets data.mydaan on success, and the note calls change
 * data.bj. In the exam each tap saves at once with test 1 and no analysis. Elsewhere saving goes
 * through showBiji with test 0 and then shows the analysis.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfexam.adapter.SubjectAdapter;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.SubjectDetailsFContract;
import com.pellavia.mfexam.entity.QuestionEntity;
import com.pellavia.mfexam.entity.SubjectEntity;
import com.pellavia.mfexam.helper.SystemHelper;
import com.pellavia.mfexam.progress.CallBack;
import com.pellavia.mfexam.progress.CallBack2;
import com.pellavia.mfexam.view.SubjectDetailsActivity;
import com.pellavia.mfexam.view.SubjectDetailsFragment;

/** One question in a mode of SubjectDetailsActivity: choosing, saving the answer and the analysis. */
public class SubjectDetailsFPresenter extends BasePresenter<BaseModel, SubjectDetailsFContract.View> implements
        SubjectDetailsFContract.Presenter {
    /**
     * Updated in place, so whoever holds it through get() sees selections, answer and note change.
     */
    private final QuestionEntity data;
    private final int mode;
    private final String cid;
    private final SubjectDetailsFragment.OnDataCallBack callBack;
    /**
     * Created in initAdapter; choose, chosen and showAnalysis read selections from it, so they
     * need initAdapter first.
     */
    private SubjectAdapter adapter;
    /** True while an answer is being saved: clicks wait for it. */
    private boolean isClick = false;

    public SubjectDetailsFPresenter(SubjectDetailsFContract.View rootView, Bundle bundle,
                                    SubjectDetailsFragment.OnDataCallBack callBack) {
        super(rootView);
        data = (QuestionEntity) bundle.getSerializable("data_key");
        mode = bundle.getInt("int", SubjectDetailsActivity.MODE_PRACTICE);
        cid = SystemHelper.getInstance().getBookId();
        this.callBack = callBack;
    }

    @Override
    public void initAdapter(Context context) {
        adapter = new SubjectAdapter(context);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                choose(position);
            }
        });
        adapter.addAll(data.subjects);
        mRootView.setAdapter(adapter);
        mRootView.setInfo(data);
        // A question answered before opens with its analysis and note; so does every question of
        // an exam's analysis.
        if (mode == SubjectDetailsActivity.MODE_ANALYSIS
                || (mode != SubjectDetailsActivity.MODE_EXAM && answered())) {
            showAnalysis();
        }
    }

    @Override
    public QuestionEntity get() {
        return data;
    }

    private boolean answered() {
        // A question counts as answered once mydaan is non-empty; save sets it only after the
        // server accepts the answer.
        return !TextUtils.isEmpty(data.mydaan);
    }

    private void choose(int position) {
        // Taps are ignored while a save runs, in the analysis mode, and outside the exam once
        // answered. In the exam an answered question can still be changed and is saved again.
        if (isClick || mode == SubjectDetailsActivity.MODE_ANALYSIS
                || (mode != SubjectDetailsActivity.MODE_EXAM && answered())) {
            return;
        }
        SubjectEntity item = adapter.getItem(position);
        // Type 1 acts as single choice: every option is cleared and the tapped one is set. Other
        // types toggle the tapped option, so several can be selected.
        if (data.type == 1) {
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.getItem(i).selected = 0;
            }
            item.selected = 1;
        } else {
            item.selected = item.selected == 0 ? 1 : 0;
        }
        adapter.notifyDataSetChanged();
        // Written back so the question carries its selections, then reported with numbertotal
        // through the callback when one was given.
        data.subjects = adapter.getAllData();
        if (callBack != null) {
            callBack.setData(data.numbertotal, data.subjects);
        }
        // In the exam every tap saves with test 1. In practice a single-choice tap goes straight
        // to showBiji, while other types wait for showBiji to be called.
        if (mode == SubjectDetailsActivity.MODE_EXAM) {
            save(chosen(), 1);
        } else if (data.type == 1) {
            showBiji();
        }
    }

    /** The letters of the chosen options, e.g. "AC". */
    private String chosen() {
        // Letters follow the adapter's order, not the order of tapping; with nothing selected the
        // result is empty.
        StringBuilder mydaan = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).selected != 0) {
                mydaan.append(adapter.getItem(i).number);
            }
        }
        return mydaan.toString();
    }

    /**
     * Saves the chosen options and shows the analysis; an answered question only shows it again.
     */
    @Override
    public void showBiji() {
        // The exam never shows the analysis here; its answers are saved on each tap instead.
        if (mode == SubjectDetailsActivity.MODE_EXAM) {
            return;
        }
        if (answered()) {
            showAnalysis();
            return;
        }
        String mydaan = chosen();
        // With nothing chosen it asks for an answer and sends nothing.
        if (mydaan.isEmpty()) {
            mRootView.showMessage("请选择答案");
            return;
        }
        save(mydaan, 0);
    }

    /**
     * test is sent as given: 1 from exam taps, 0 from showBiji, and only 0 shows the analysis
     * after saving.
     */
    private void save(final String mydaan, final int test) {
        // Set before the request and cleared in both onNext and onError, so a failed save does not
        // lock the options.
        isClick = true;
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(
                ApiHelper.getService().answer("exam_v3", "answer", cid, data.id, mydaan, test),
                new MessageObserver<WrapperRspEntity<Boolean>>() {
                    @Override
                    public void onError(Throwable e) {
                        isClick = false;
                        super.onError(e);
                    }

                    @Override
                    public void onNext(WrapperRspEntity<Boolean> response) {
                        isClick = false;
                        // Stored only on success, so answered() stays false after a failure and
                        // the question can be tried again.
                        data.mydaan = mydaan;
                        if (test == 0) {
                            showAnalysis();
                        }
                    }
                }));
    }

    /** Marks the chosen options right (3) or wrong (2) and shows the answers, analysis and note. */
    private void showAnalysis() {
        for (int i = 0; i < adapter.getCount(); i++) {
            SubjectEntity item = adapter.getItem(i);
            if (item.selected != 0) {
                // Only selected options are marked: 3 when the right answer curdaan contains the
                // option's letter, 2 otherwise. For example curdaan "AC" with A and B chosen gives
                // A 3 and B 2, while an unselected option, even a right one, keeps 0.
                item.selected = data.curdaan.contains(item.number) ? 3 : 2;
            }
        }
        adapter.notifyDataSetChanged();
        mRootView.updataAnalysisAndNote(data);
    }

    @Override
    public void showNote() {
        // The note is shown only when the view reports that it shows notes.
        if (mRootView.isShowNote()) {
            mRootView.showNote(data.bj);
        }
    }

    @Override
    public void addNote() {
        // Adding opens the dialog empty and updating opens it with the current note; both save
        // through saveNote with their own action name.
        mRootView.showBiJiDialog("", new CallBack2() {
            @Override
            public void onSuc(String text) {
                saveNote("addNote", text);
            }
        });
    }

    @Override
    public void updataNote() {
        mRootView.showBiJiDialog(data.bj, new CallBack2() {
            @Override
            public void onSuc(String text) {
                saveNote("updateNote", text);
            }
        });
    }

    private void saveNote(String action, final String text) {
        // A note of only spaces is refused, but a note with text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            mRootView.showMessage("请输入笔记内容");
            return;
        }
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(
                ApiHelper.getService().saveNote("exam_v3", action, data.id, text),
                new MessageObserver<WrapperRspEntity<String>>() {
                    @Override
                    public void onNext(WrapperRspEntity<String> response) {
                        // The local note changes only after the server accepts it.
                        data.bj = text;
                        showNote();
                    }
                }));
    }

    @Override
    public void deleteNote() {
        // The request goes out only after the delete dialog is confirmed.
        mRootView.showDeleteBiJiDialog(new CallBack() {
            @Override
            public void onSuc() {
                addSubscrebe(GSubscribeManager.CustomSendSubScribe(
                        ApiHelper.getService().deleteNote("exam_v3", "deleteNote", data.id),
                        new MessageObserver<WrapperRspEntity<String>>() {
                            @Override
                            public void onNext(WrapperRspEntity<String> response) {
                                // Cleared to an empty string, so a later updataNote opens an empty
                                // dialog.
                                data.bj = "";
                                if (mRootView.isShowNote()) {
                                    mRootView.deleteNote();
                                }
                            }
                        }));
            }
        });
    }
}
