/*
 * Loads the questions of the selected book for one screen mode. In the exam it also runs the
 * 90-minute countdown that commits the exam when it ends. The mode and an exam id come from the
 * launching intent and the book id from SystemHelper. initData must run before openCard or commit,
 * since both build intents with the context it keeps. getData maps the mode to the request's type
 * and error flags and starts the timer only after a non-empty exam load, and openCard passes the
 * time left to the answer card.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;

import com.gutils.GActivityManager;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.SubjectDetailsContract;
import com.pellavia.mfexam.entity.BookEntity;
import com.pellavia.mfexam.entity.QuestionEntity;
import com.pellavia.mfexam.helper.SystemHelper;
import com.pellavia.mfexam.model.TitleCatalogueModel;
import com.pellavia.mfexam.view.CommitExamActivity;
import com.pellavia.mfexam.view.SubjectDetailsActivity;
import com.pellavia.mfexam.view.TitleCatalogueActivity;

import java.util.List;
import java.util.Locale;

/** Loads the book's questions for the mode, opens the answer card and counts the exam's time down. */
public class SubjectDetailsPresenter extends BasePresenter<BaseModel, SubjectDetailsContract.View> implements
        SubjectDetailsContract.Presenter {
    /** The mock exam's time: 90 minutes. */
    public static final long EXAM_TIME = 90 * 60 * 1000L;
    private final int mode;
    private final String examId;
    private final String cid;
    private Context context;
    private CountDownTimer timer;
    /**
     * Set when the timer starts, on the elapsedRealtime clock, so openCard can work out the time
     * left; it is 0 until then.
     */
    private long endTime;

    public SubjectDetailsPresenter(SubjectDetailsContract.View rootView, Intent intent) {
        super(rootView);
        mode = intent.getIntExtra("int", SubjectDetailsActivity.MODE_PRACTICE);
        examId = intent.getStringExtra("id");
        cid = SystemHelper.getInstance().getBookId();
    }

    /** Minutes and seconds, e.g. 89:59. */
    public static String time(long millis) {
        long seconds = millis / 1000;
        // Seconds are cut, not rounded: 5,399,500 ms gives 5399 s, shown as 89:59. Minutes are not
        // wrapped into hours, so 100 minutes shows as 100:00.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void initData(Context context) {
        this.context = context;
        getData();
    }

    @Override
    public void getData() {
        mRootView.showProgressLoding();
        // type is 1 for the exam, 2 for analysis and 0 for other modes; error is 1 only in the
        // error-question mode. For example MODE_ERROR sends type 0 and error 1.
        int type = mode == SubjectDetailsActivity.MODE_EXAM ? 1 : mode == SubjectDetailsActivity.MODE_ANALYSIS ? 2 : 0;
        int error = mode == SubjectDetailsActivity.MODE_ERROR ? 1 : 0;
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(
                ApiHelper.getService().questions("exam_v3", "questions", cid, type, error, examId),
                new MessageObserver<WrapperRspEntity<List<QuestionEntity>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showEmpty();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(WrapperRspEntity<List<QuestionEntity>> response) {
                        // An empty list shows the empty state and returns before the questions are
                        // shown or the timer starts.
                        if (response.getData().isEmpty()) {
                            mRootView.showEmpty();
                            if (mode == SubjectDetailsActivity.MODE_ERROR) {
                                mRootView.showMessage("暂无错题");
                            }
                            return;
                        }
                        mRootView.hideProgressLoding();
                        mRootView.showQuestions(response.getData());
                        if (mode == SubjectDetailsActivity.MODE_EXAM) {
                            startTimer();
                        }
                    }
                }));
    }

    private void startTimer() {
        // A reload starts a new exam period, so the running timer is cancelled first to keep a
        // single countdown.
        if (timer != null) {
            timer.cancel();
        }
        // elapsedRealtime keeps counting in deep sleep and does not move with wall-clock changes.
        endTime = SystemClock.elapsedRealtime() + EXAM_TIME;
        // Ticks every second; the view shows the remaining time formatted by time().
        timer = new CountDownTimer(EXAM_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRootView.setDaojiShi(time(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // CountDownTimer may skip the last tick near the end, so the display is set to
                // 00:00 here.
                mRootView.setDaojiShi(time(0));
                mRootView.showMessage("考试时间到，自动交卷");
                commit();
            }
        }.start();
    }

    /**
     * The card of this book; in the exam it shows the exam's answers and the time left.
     */
    @Override
    public void openCard() {
        boolean isTest = mode == SubjectDetailsActivity.MODE_EXAM;
        // Outside the exam the card gets 0. In the exam the time left is clamped at 0: 10 minutes
        // after the start it passes 4,800,000 ms.
        long keepTime = isTest ? Math.max(0, endTime - SystemClock.elapsedRealtime()) : 0;
        // type is 1 only in the exam, and it is followed by the time left and two flags.
        mRootView.startCard(TitleCatalogueActivity.getIntent(context, cid, bookTitle(), isTest ? 1 : 0,
                keepTime, false, true));
    }

    private String bookTitle() {
        BookEntity book = SystemHelper.getInstance().getBook();
        // With no book chosen the title is empty.
        return book == null ? "" : book.catname;
    }

    /** Commits the running exam and shows its result in place of the exam and its card. */
    private void commit() {
        // This path runs when the timer finishes; it commits through a new TitleCatalogueModel
        // with the book id.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(
                new TitleCatalogueModel().commitExam(cid),
                new MessageObserver<WrapperRspEntity<String>>() {
                    @Override
                    public void onNext(WrapperRspEntity<String> response) {
                        // The answer card may be open over this screen, so it is closed by name
                        // before the result screen opens and this screen closes.
                        GActivityManager.closeActivityByName(TitleCatalogueActivity.class.getName());
                        mRootView.launchActivity(CommitExamActivity.getIntent(context, response.getData(), bookTitle()));
                        mRootView.killMyself();
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // CountDownTimer keeps calling back until cancelled, and its onFinish would commit, so it
        // is stopped with the screen.
        if (timer != null) {
            timer.cancel();
        }
    }
}
