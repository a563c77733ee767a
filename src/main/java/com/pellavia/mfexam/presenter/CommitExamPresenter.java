/*
 * Drives the result screen of a committed mock exam. The exam id and title come from the launching
 * Intent; getData fetches examResult, and one observer fills in the time, the right/wrong/undone
 * pie and counts, and the answer-card adapter. initAdapter must run before the first answer
 * arrives, because the observer uses the stored context and adapter. again resets the current
 * book's exam on the backend and then replaces this screen with a fresh exam; jiexi opens this
 * exam's questions; share builds its text from the result once one has loaded.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.adapter.TitleCatalogueFAdapter;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.CommitExamContract;
import com.pellavia.mfexam.entity.ExamResultEntity;
import com.pellavia.mfexam.entity.PieDataEntity;
import com.pellavia.mfexam.helper.SystemHelper;
import com.pellavia.mfexam.view.SubjectDetailsActivity;
import com.pellavia.www.mfst.yaoshi.R;
import com.social.ShareBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/** Loads a committed exam's result; again starts the exam anew, jiexi shows its questions. */
public class CommitExamPresenter extends BasePresenter<BaseModel, CommitExamContract.View> implements CommitExamContract.Presenter {
    private TitleCatalogueFAdapter adapter;
    private Context context;
    private String examId;
    private String examTitle;
    /**
     * Null until the first answer arrives; share checks it before reading the counts.
     */
    private ExamResultEntity result;

    public CommitExamPresenter(CommitExamContract.View rootView, Intent intent) {
        super(rootView);
        examId = intent.getStringExtra("id");
        examTitle = intent.getStringExtra("string");
    }

    @Override
    public void initAdapter(Context context) {
        this.context = context;
        adapter = new TitleCatalogueFAdapter(context, 1);
        mRootView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getData(true);
    }

    /**
     * Passing true shows the full-page loading, which the answer replaces.
     */
    @Override
    public void getData(boolean isRefresh) {
        // A load with false keeps the current content on screen instead of the full-page loading.
        if (isRefresh) {
            mRootView.showProgressLoding();
        }
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(
                ApiHelper.getService().examResult("exam_v3", "examResult", examId), resultObserver));
    }

    /**
     * One observer serves every getData call. On completion it ends both loading states; on error
     * it swaps the page for the empty state and shows the error text.
     */
    private Observer<WrapperRspEntity<ExamResultEntity>> resultObserver = new Observer<WrapperRspEntity<ExamResultEntity>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
            mRootView.hideProgressLoding();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showEmpty();
            mRootView.showMessage(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<ExamResultEntity> response) {
            result = response.getData();
            // time is in seconds, so 125 becomes 2 minutes and 5 seconds for the exam_time string.
            mRootView.setInfo(context.getString(R.string.exam_time, (int) (result.time / 60), (int) (result.time % 60)),
                    result.title);
            // The slices go in the order right, wrong, undone, each with its own colour resource.
            List<PieDataEntity> pie = new ArrayList<>();
            pie.add(slice(R.string.exam_right, result.zque, R.color.exam_right));
            pie.add(slice(R.string.exam_wrong, result.cuowu, R.color.exam_wrong));
            pie.add(slice(R.string.exam_undone, result.weizuo, R.color.exam_undone));
            mRootView.setDetails(count(R.string.exam_right, result.zque), count(R.string.exam_wrong, result.cuowu),
                    count(R.string.exam_undone, result.weizuo), pie);
            // Clearing first makes a reload replace the cells rather than add to them.
            adapter.clear();
            adapter.addAll(result.data);
        }
    };

    private PieDataEntity slice(int name, int value, int color) {
        // ContextCompat turns the colour resource id into the ARGB int that PieDataEntity.color
        // holds.
        return new PieDataEntity(context.getString(name), value, ContextCompat.getColor(context, color));
    }

    private String count(int name, int value) {
        // Fills exam_count with the translated label and the number, for example the right label
        // with 8.
        return context.getString(R.string.exam_count, context.getString(name), value);
    }

    @Override
    public void again(final Context context) {
        // The reset targets the current book from SystemHelper, not examId.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(
                ApiHelper.getService().resetExam("exam_v3", "resetExam", SystemHelper.getInstance().getBookId()),
                new MessageObserver<WrapperRspEntity<String>>() {
                    @Override
                    public void onNext(WrapperRspEntity<String> response) {
                        // The new exam opens, in MODE_EXAM with no id, and this screen closes only
                        // after the backend answers, so a failed reset leaves the user on this
                        // screen.
                        mRootView.launchActivity(SubjectDetailsActivity.getIntent(context, SubjectDetailsActivity.MODE_EXAM, null));
                        mRootView.killMyself();
                    }
                }));
    }

    @Override
    public void jiexi(Context context) {
        // Unlike again, this keeps the result screen open and passes examId along.
        mRootView.launchActivity(SubjectDetailsActivity.getIntent(context, SubjectDetailsActivity.MODE_ANALYSIS, examId));
    }

    @Override
    public void share(Context context) {
        ShareBean bean = new ShareBean();
        bean.title = context.getString(R.string.exam_share_title);
        // Before a result has loaded, the text falls back to the title from the Intent; afterwards
        // it adds the right, wrong and undone counts.
        bean.content = result == null ? examTitle
                : context.getString(R.string.exam_share_content, examTitle, result.zque, result.cuowu, result.weizuo);
        mRootView.openShare(bean);
    }
}
