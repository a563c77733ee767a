/*
 * Shows a list of books with study progress and sends the user on to the main screen once one is
 * picked. initAdapter must run before getData, because booksObserver fills the adapter that
 * initAdapter creates. getData shows the loading state and requests the schedule; booksObserver
 * replaces the rows when data arrives and hides the loading state on completion or error. A row
 * click stores the book in SystemHelper. A logged-in user's choice is saved to the server first
 * and bookAdapterObserver then calls startMain; a guest goes to startMain at once.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gutils.GUtils;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.StudyLodingContract;
import com.pellavia.mfexam.entity.BookEntity;
import com.pellavia.mfexam.helper.SystemHelper;
import com.pellavia.mfexam.utils.UserInfoUtils;
import com.pellavia.mfexam.view.MainActivity;
import com.pellavia.www.mfst.yaoshi.R;

import java.math.BigDecimal;
import java.util.List;

import rx.Observer;

public class StudyLodingPresenter extends BasePresenter<BaseModel, StudyLodingContract.View>
        implements StudyLodingContract.Presenter {
    private StudyLodingAdapter adapter;
    private Context context;
    /**
     * Holds the last clicked book. bookAdapterObserver reads it when the save response arrives,
     * because the observer has no access to the clicked position.
     */
    private BookEntity entity;
    private Observer<WrapperRspEntity<List<BookEntity>>> booksObserver = new Observer<WrapperRspEntity<List<BookEntity>>>() {

        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            GUtils.Log(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<List<BookEntity>> response) {
            // An empty list leaves the rows already shown in place; a non-empty list replaces all
            // of them.
            if (!response.getData().isEmpty()) {
                adapter.clear();
                adapter.addAll(response.getData());
            }
        }
    };
    /**
     * On error this observer only logs, so the user stays on this screen and startMain is not
     * called.
     */
    private Observer<WrapperRspEntity<String>> bookAdapterObserver = new Observer<WrapperRspEntity<String>>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            GUtils.Log(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<String> response) {
            // 登陆并且选取专业成功之后，跳转到主页面，并刷新数据
            startMain(context, entity);
        }
    };

    public StudyLodingPresenter(StudyLodingContract.View view) {
        super(view);
    }

    @Override
    public void initAdapter(final Context context) {
        // Kept so that bookAdapterObserver can pass it to startMain.
        this.context = context;
        adapter = new StudyLodingAdapter(context);
        mRootView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                entity = adapter.getItem(position);
                SystemHelper.getInstance().putBook(adapter.getItem(position));
                SystemHelper.getInstance().putBookId(adapter.getItem(position).id);
                // For a logged-in user, navigation waits for the save call; bookAdapterObserver's
                // onNext then starts the main screen with the entity stored above.
                if (UserInfoUtils.getInstance().getUserLoginStatus()) {
                    addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().saveUserBook("exam_v3",
                            "keepUserBook", UserInfoUtils.getInstance()
                                    .readUserInfo().mobile, adapter.getItem(position).id),
                            bookAdapterObserver));
                } else {
                    startMain(context, adapter.getItem(position));
                }
            }
        });
    }

    public class StudyLodingAdapter extends RecyclerArrayAdapter<BookEntity> {

        public StudyLodingAdapter(Context context) {
            super(context);
        }

        @Override
        public StudyLodingViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new StudyLodingViewHolder(parent);
        }
    }

    public class StudyLodingViewHolder extends BaseViewHolder<BookEntity> {
        @Bind(R.id.cuowu_tv)
        TextView cuowu_tv;
        @Bind(R.id.zhengque_tv)
        TextView zhengque_tv;
        @Bind(R.id.jindu_tv)
        TextView jindu_tv;
        @Bind(R.id.weiwanchen_tv)
        TextView weiwanchen_tv;
        @Bind(R.id.biaoti_tv)
        TextView biaoti_tv;

        public StudyLodingViewHolder(ViewGroup parent) {
            // Inflates the row layout, and ButterKnife.bind then fills the annotated fields
            // through the generated ViewBinder.
            super(parent, R.layout.rate_of_learning_item);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookEntity book) {
            super.setData(book);
            // Progress is (suc + fail) over num, as a percentage. For example, suc 3, fail 2 and
            // num 8 give 62.5. A book without questions shows 0.
            int num = Integer.parseInt(book.num.trim());
            // divide keeps two decimals and rounds down, so 2 answered out of 3 shows 66.66 rather
            // than 66.67. Any field that is not numeric makes parseInt throw.
            BigDecimal b = num == 0 ? BigDecimal.ZERO : new BigDecimal((Integer.parseInt(book.suc.trim()) + Integer.parseInt(book.fail
                    .trim())) * 100).divide(new BigDecimal(num), 2, BigDecimal.ROUND_DOWN);
            // Scaling again makes the zero case print as 0.00%, the same format as a computed
            // value.
            jindu_tv.setText(b.setScale(2, BigDecimal.ROUND_DOWN) + "%");
            biaoti_tv.setText(book.catname + "");
            cuowu_tv.setText(book.fail + "");
            zhengque_tv.setText(book.suc + "");
            // Unfinished is num minus fail minus suc; for example, 8 - 2 - 3 gives 3.
            weiwanchen_tv.setText((Integer.parseInt(book.num) - Integer.parseInt(book.fail) - Integer
                    .parseInt(book.suc)) + "");
        }
    }

    /**
     * Stores the book again so that MainActivity can read it, then launches that screen with the
     * ISUPDATA flag set to true.
     */
    public void startMain(Context context, BookEntity book) {
        SystemHelper.getInstance().putBook(book);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("ISUPDATA", true);
        mRootView.launchActivity(intent);
        // Closes this screen after handing control to MainActivity.
        this.mRootView.killMyself();
    }

    // 获取数据
    public void getData(boolean isHaveCache) {
        // Matched by hideLoading in booksObserver's onCompleted or onError.
        mRootView.showLoading();
        // The request always uses fixed arguments, and the isHaveCache parameter does not affect
        // it.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().getSchedule("exam_v3", "schedule",
                "155"), booksObserver));
    }
}
