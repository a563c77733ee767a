/*
 * Declares one question page's view and presenter: the view shows the question, its option
 * adapter, the analysis and note area and the note dialogs. The presenter holds the page's
 * QuestionEntity and drives showing, adding, changing and deleting the note.
 */
package com.pellavia.mfexam.contract;

import android.content.Context;

import com.pellavia.mfexam.adapter.SubjectAdapter;
import com.pellavia.mfexam.base.BaseView;
import com.pellavia.mfexam.entity.QuestionEntity;
import com.pellavia.mfexam.progress.CallBack;
import com.pellavia.mfexam.progress.CallBack2;

/**
 * One question page: its options, the analysis once answered, and the user's note.
 */
public interface SubjectDetailsFContract {
    interface View extends BaseView {
        void setAdapter(SubjectAdapter adapter);

        void setInfo(QuestionEntity data);

        void updataAnalysisAndNote(QuestionEntity data);

        /**
         * The note dialog gets the current note text, and it returns its result through the
         * CallBack2.
         */
        void showBiJiDialog(String note, CallBack2 back2);

        void showNote(String contents);

        void deleteNote();

        boolean isShowNote();

        /**
         * Deleting goes through a dialog whose CallBack carries the user's choice back.
         */
        void showDeleteBiJiDialog(CallBack back);
    }

    interface Presenter {
        void initAdapter(Context context);

        QuestionEntity get();

        void showBiji();

        void showNote();

        void addNote();

        void updataNote();

        void deleteNote();
    }
}
