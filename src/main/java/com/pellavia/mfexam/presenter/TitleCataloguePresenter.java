/*
 * Sets up the two-tab answer card from the flags the launching intent carries and lets the user
 * commit the exam. Both tabs are TitleCatalogueFragment instances numbered 1 and 2 that share the
 * exam, error and result flags. In the exam it shows a countdown started from the time left passed
 * in. commitExam sends the commit through the model, closes the exam screen and opens the result.
 * initAdapter must run before commit, since the result intent uses the context it keeps.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.gutils.GActivityManager;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.adapter.TitleCatalogueAdapter;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.TitleCatalogueContract;
import com.pellavia.mfexam.model.TitleCatalogueModel;
import com.pellavia.mfexam.view.CommitExamActivity;
import com.pellavia.mfexam.view.SubjectDetailsActivity;
import com.pellavia.mfexam.view.TitleCatalogueFragment;

import java.util.Arrays;

/** The answer card as the intent asks; in the exam it counts the time down and commits. */
public class TitleCataloguePresenter extends BasePresenter<TitleCatalogueModel, TitleCatalogueContract.View> implements
        TitleCatalogueContract.Presenter {
    /**
     * Fixed for the card's life; a missing extra gives false.
     */
    private final boolean isTest, isResult, isError;
    private final String cid, title;
    /**
     * Milliseconds left in the exam when the card opened, or 0 when the extra is missing.
     */
    private final long keepTime;
    private Context context;
    private CountDownTimer timer;

    public TitleCataloguePresenter(TitleCatalogueContract.View rootView, Intent intent) {
        super(new TitleCatalogueModel(), rootView);
        isTest = intent.getIntExtra("type", 0) == 1;
        cid = intent.getStringExtra("cid_key");
        title = intent.getStringExtra("string");
        isResult = intent.getBooleanExtra("boolean", false);
        isError = intent.getBooleanExtra("ISERROR_KEY", false);
        keepTime = intent.getLongExtra("LONG_KEY", 0);
    }

    @Override
    public void initAdapter(Context context, FragmentManager manager) {
        this.context = context;
        mRootView.setInfo(isTest, isError);
        // Both tabs get the same flags; the first argument is what tells them apart.
        mRootView.setAdapter(new TitleCatalogueAdapter(manager, Arrays.asList(
                TitleCatalogueFragment.getInstance(1, isTest, isError, isResult),
                TitleCatalogueFragment.getInstance(2, isTest, isError, isResult))));
        // The countdown starts from keepTime, so it follows the exam screen's timer as of the
        // moment the card opened.
        if (isTest) {
            // When the time is up the exam screen commits; here only the countdown and commit go.
            timer = new CountDownTimer(keepTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mRootView.setDaojiShi(SubjectDetailsPresenter.time(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    mRootView.hideTime();
                }
            }.start();
        }
    }

    @Override
    public void commit() {
        // The commit runs only from the first button's listener; the continue button gets no
        // listener.
        mRootView.showDialog("确定交卷吗？", "交卷", "继续答题", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitExam();
            }
        }, null).show();
    }

    private void commitExam() {
        // The progress is hidden only on error; on success the card closes itself.
        mRootView.showProgressLoding();
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(mModel.commitExam(cid),
                new MessageObserver<WrapperRspEntity<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideProgressLoding();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(WrapperRspEntity<String> response) {
                        // The exam screen is closed by name before the result opens and the card
                        // closes itself.
                        GActivityManager.closeActivityByName(SubjectDetailsActivity.class.getName());
                        mRootView.launchActivity(CommitExamActivity.getIntent(context, response.getData(), title));
                        mRootView.killMyself();
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled so the countdown stops calling the view once the card is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
