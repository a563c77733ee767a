/*
 * Loads a category's videos ten per page into a paged list, and opens the player for the tapped
 * item. The constructor takes the category id from the Intent, initAdapter wires the list
 * callbacks, and getPaper requests a page. The page number is shared between getPaper and the one
 * observer, which appends, ends or empties the list. A refresh drops the request in flight so that
 * a late reply cannot mix into the new first page.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pellavia.mfexam.contract.VideoListContract;
import com.pellavia.mfexam.entity.VideoEntity;
import com.pellavia.mfexam.view.PlayerActivity;
import com.pellavia.www.mfst.yaoshi.R;
import com.zzhoujay.richtext.RichText;

import java.util.List;

import rx.Observer;
import rx.Subscription;

public class VideoListPresenter extends BasePresenter<BaseModel, VideoListContract.View> implements VideoListContract.Presenter {
    private VideoListAdapter adapter;
    /**
     * The next page to request; it grows by one only when a page returns at least one video.
     */
    private int page = 1;
    /**
     * The category id read from the Intent extra "cid_key"; it is sent unchanged with every page
     * request.
     */
    private String cid;
    // The page request in flight, dropped when a refresh starts again at page 1.
    private Subscription request;
    public VideoListPresenter(VideoListContract.View rootView, Intent intent) {
        super(rootView);
        cid = intent.getStringExtra("cid_key");
    }

    /**
     * Must run before getPaper, because the observer writes to the adapter created here.
     */
    @Override
    public void initAdapter(Context context) {
        adapter = new VideoListAdapter(context);
        mRootView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mRootView.launchActivity(PlayerActivity.getIntent(context,adapter.getItem(position)));
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Reaching the footer loads the page after the last one that returned videos.
                getPaper(false);
            }

            @Override
            public void onMoreClick() {
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_reerror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Resuming before the request puts the load-more footer back, while the same page
                // is fetched again.
                adapter.resumeMore();
                getPaper(false);
            }
        });
    }


    public void getPaper(boolean isRefresh) {
        if (isRefresh){
            // Ending the old request before page is reset means its reply is not counted against
            // the new first page.
            if (request != null) request.unsubscribe();
            page = 1;
            mRootView.showProgressLoding();
        }
        // Requests ten videos for the current page; the reference is kept so that the next refresh
        // can end it.
        request = GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().getVideoList("exam_v3","vedioList",cid,page,10),videosObserver);
        addSubscrebe(request);
    }

    private Observer<WrapperRspEntity<List<VideoEntity>>> videosObserver=new Observer<WrapperRspEntity<List<VideoEntity>>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
            mRootView.hideProgressLoding();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.hideProgressLoding();
            // Every failure pauses loading, whatever the page, so the error view's click retries
            // from the same page.
            adapter.pauseMore();
            GUtils.Log(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<List<VideoEntity>> response) {
            if (!response.getData().isEmpty()) {
                // Rows are cleared only when the first page has items, so a refresh replaces the
                // list rather than adding to it.
                if (page == 1) adapter.clear();
                adapter.addAll(response.getData());
                page++;
            } else {
                // An empty reply stops further loading, and the empty state is shown only if the
                // first page is empty.
                adapter.stopMore();
                if (page == 1) mRootView.showEmpty();
            }
        }
    };

    /**
     * An inner class, so each holder it creates is tied to this presenter instance.
     */
    public class VideoListAdapter extends RecyclerArrayAdapter<VideoEntity> {
        public VideoListAdapter(Context context) {
            super(context);
        }
        @Override
        public VideoListViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoListViewHolder(parent);
        }
    }
    public class VideoListViewHolder extends BaseViewHolder<VideoEntity> {
        @Bind(R.id.shijuan_title)
        TextView title;
        @Bind(R.id.chongzuo_text)
        TextView chongzuo_text;
        @Bind(R.id.chongzuo_linear)
        LinearLayout chongzuo_linear;
        @Bind(R.id.chongzuo_look)
        TextView chongzuo_look;
        @Bind(R.id.chongzuo_date)
        TextView chongzuo_date;
        @Bind(R.id.zuoshijuan_img)
        ImageView zuoti;
        @Bind(R.id.chongzuo_delete)
        TextView chongzuo_delete;

        public VideoListViewHolder(ViewGroup parent) {
            super(parent, R.layout.shijuan_item);
            // Fills the annotated fields from the inflated row; the fields are used in setData, so
            // this must happen first.
            ButterKnife.bind(this, itemView);
        }
        @Override
        public void setData(VideoEntity data) {
            super.setData(data);
            // The row layout is reused from the paper list; the image is hidden and only the title
            // is filled.
            zuoti.setVisibility(View.GONE);
            // The mark field is rendered as HTML into the title with links turned off, and the
            // concatenation always passes a String.
            RichText.fromHtml(data.mark + "").clickable(false).into(title);
        }
    }
}
