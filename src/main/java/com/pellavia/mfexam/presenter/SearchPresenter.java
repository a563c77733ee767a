/*
 * Runs a text search over the local question database and lists the hits in a
 * RecyclerArrayAdapter. initAdapter must come first, since it keeps the context that search uses
 * for strings and for DBHelper, and it creates the adapter that results go into. search reads the
 * word from the view, queries DBHelper on the io scheduler and delivers the list on the main
 * thread. There the adapter is cleared and refilled, or the empty state is shown. Each row renders
 * the question's title and numbered options, the answer and the analysis through RichText.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.SearchContract;
import com.pellavia.mfexam.entity.QuestionEntity;
import com.pellavia.mfexam.entity.SubjectEntity;
import com.pellavia.mfexam.helper.DBHelper;
import com.pellavia.www.mfst.yaoshi.R;
import com.zzhoujay.richtext.RichText;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Searches the downloaded question bank for the typed word, off the main thread. */
public class SearchPresenter extends BasePresenter<BaseModel, SearchContract.View> implements SearchContract.Presenter {
    /**
     * One adapter for the presenter's life; every search clears and refills this same instance.
     */
    private SearchAdapter adapter;
    private Context context;

    public SearchPresenter(SearchContract.View rootView) {
        super(rootView);
    }

    @Override
    public void initAdapter(Context context) {
        this.context = context;
        adapter = new SearchAdapter(context);
        mRootView.setAdapter(adapter);
    }

    /** Passing true shows the full-page loading. */
    @Override
    public void search(boolean isRefresh) {
        final String word = mRootView.getSearchText().trim();
        // An empty word hides any loading and asks for a word, without querying.
        if (word.isEmpty()) {
            mRootView.hideLoading();
            mRootView.showMessage(context.getString(R.string.search_need_word));
            return;
        }
        // Only a refresh shows the full-page progress; it is hidden in onNext when hits arrive, or
        // in onError.
        if (isRefresh) {
            mRootView.showProgressLoading();
        }
        // fromCallable defers the query until subscription, so the database is read on the io
        // thread set by subscribeOn. The callbacks run on the main thread, where the view and the
        // adapter may be touched.
        addSubscrebe(Observable.fromCallable(new Callable<List<QuestionEntity>>() {
            @Override
            public List<QuestionEntity> call() {
                // A new DBHelper is made for each search; the word is final so the callable can
                // capture it.
                return new DBHelper(context).search(word);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<QuestionEntity>>() {
            @Override
            public void onCompleted() {
                mRootView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mRootView.hideLoading();
                mRootView.hideProgressLoading();
                mRootView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(List<QuestionEntity> list) {
                // Cleared first so the hits of an earlier search do not mix with these.
                adapter.clear();
                if (list.isEmpty()) {
                    // On an empty list the adapter stays cleared and the empty state is shown.
                    mRootView.showEmpty();
                } else {
                    adapter.addAll(list);
                    mRootView.hideProgressLoading();
                }
            }
        }));
    }

    /**
     * Only supplies the holder; RecyclerArrayAdapter keeps the list that search clears and fills.
     */
    public class SearchAdapter extends RecyclerArrayAdapter<QuestionEntity> {
        public SearchAdapter(Context context) {
            super(context);
        }

        @Override
        public SearchViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new SearchViewHolder(parent);
        }
    }

    /**
     * One found question: its text with its options, the right answer and the analysis (HTML).
     */
    public class SearchViewHolder extends BaseViewHolder<QuestionEntity> {
        TextView title;
        TextView daan;
        TextView jiexi;

        public SearchViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search);
            title = itemView.findViewById(R.id.search_item_title);
            daan = itemView.findViewById(R.id.search_item_daan);
            jiexi = itemView.findViewById(R.id.search_item_jiexi);
        }

        @Override
        public void setData(QuestionEntity data) {
            super.setData(data);
            // Builds one HTML string: the title, then each option on its own line as number,
            // period and content, e.g. title<br>A. first<br>B. second.
            StringBuilder question = new StringBuilder(data.title);
            if (data.subjects != null) {
                for (SubjectEntity subject : data.subjects) {
                    question.append("<br>").append(subject.number).append(". ").append(subject.content);
                }
            }
            // clickable(false) keeps the rendered HTML from handling taps.
            RichText.fromHtml(question.toString()).clickable(false).into(title);
            // The answer goes through a format string resource, so it is shown as plain text, not
            // HTML.
            daan.setText(getContext().getString(R.string.search_answer, data.daan));
            // The analysis label is put in front of the analysis before rendering, so both are
            // parsed as HTML.
            RichText.fromHtml(getContext().getString(R.string.search_analysis) + data.jiexi).clickable(false).into(jiexi);
        }
    }
}
