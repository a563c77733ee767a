/*
 * Shows video categories as an expandable list and opens the video list for a tapped category.
 * initAdapter builds an adapter over the shared data list, and getData asks the backend for
 * categories; the observer then refills that same list in place and notifies the adapter. Each
 * group entry and each child entry routes through a single ListClick, and both kinds open
 * VideoListActivity with their cid. initAdapter must run before the first reply, because the
 * observer calls the adapter it creates.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.content.Intent;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.adapter.ListClick;
import com.pellavia.mfexam.adapter.MineErrorOneViewHolder;
import com.pellavia.mfexam.adapter.MineErrorTwoViewHolder;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.OnlineTeachingContract;
import com.pellavia.mfexam.entity.MineErrorChildEntity;
import com.pellavia.mfexam.entity.MineErrorEntity;
import com.pellavia.mfexam.view.VideoListActivity;
import com.zaihuishou.expandablerecycleradapter.adapter.BaseExpandableAdapter;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * Video categories as groups that open to their children; a group's or child's arrow opens its
 * videos.
 */
public class OnlineTeachingPresenter extends BasePresenter<BaseModel, OnlineTeachingContract.View> implements OnlineTeachingContract.Presenter {
    /**
     * View-type keys: getItemViewType returns one of these, and getItemView turns it back into a
     * holder.
     */
    private static final int GROUP = 1;
    private static final int CHILD = 2;
    /**
     * The same list object is handed to the adapter, so the observer changes it in place and never
     * replaces it.
     */
    private final List<Object> data = new ArrayList<>();
    private BaseExpandableAdapter adapter;

    public OnlineTeachingPresenter(OnlineTeachingContract.View rootView) {
        super(rootView);
    }

    @Override
    public void initAdapter(final Context context) {
        // One listener serves both holder kinds, so groups and children open videos the same way,
        // by their own cid.
        final ListClick listClick = new ListClick() {
            @Override
            public void clickedGroup(MineErrorEntity entity) {
                openVideos(context, entity.cid);
            }

            @Override
            public void clickedChild(MineErrorChildEntity entity) {
                openVideos(context, entity.cid);
            }
        };
        adapter = new BaseExpandableAdapter(data) {
            @Override
            public AbstractExpandableAdapterItem getItemView(Object type) {
                // Any type other than GROUP gets the child holder.
                if ((Integer) type == GROUP) {
                    return new MineErrorOneViewHolder(1, listClick);
                }
                return new MineErrorTwoViewHolder(1, listClick);
            }

            @Override
            public Object getItemViewType(Object item) {
                // Only MineErrorEntity counts as a group; any other object is drawn as a child.
                return item instanceof MineErrorEntity ? GROUP : CHILD;
            }
        };
        mRootView.setAdapter(adapter);
    }

    private void openVideos(Context context, String cid) {
        Intent intent = new Intent(context, VideoListActivity.class);
        // VideoListActivity reads the category id under this key; the key must match on both
        // sides.
        intent.putExtra("cid_key", cid);
        mRootView.launchActivity(intent);
    }

    /**
     * Passing true shows the loading page while the categories load.
     */
    @Override
    public void getData(boolean isFirst) {
        // A refresh passes false and so skips the full-page loader; the observer hides both kinds
        // of loading either way.
        if (isFirst) {
            mRootView.showProgressLoding();
        }
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(
                ApiHelper.getService().getVideoCategory("exam_v3", "videoCategory"), observer));
    }

    private Observer<WrapperRspEntity<List<MineErrorEntity>>> observer = new Observer<WrapperRspEntity<List<MineErrorEntity>>>() {
        @Override
        public void onCompleted() {
            // Both indicators are hidden because getData may have shown either one.
            mRootView.hideLoading();
            mRootView.hideProgressLoding();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.hideProgressLoding();
            // On failure the list keeps its previous entries and only the error message is shown.
            mRootView.showMessage(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<List<MineErrorEntity>> response) {
            // Clearing first makes each reply replace the categories instead of adding to them.
            data.clear();
            for (MineErrorEntity group : response.getData()) {
                List<MineErrorChildEntity> children = group.getChildItemList();
                for (int i = 0; i < children.size(); i++) {
                    // Each child gets its place and the size of its group. With three children,
                    // they get index 0, 1 and 2, each with count 3.
                    children.get(i).index = i;
                    children.get(i).count = children.size();
                }
                // Only groups are added to data; children stay reachable through their group's
                // child list.
                data.add(group);
            }
            adapter.notifyDataSetChanged();
            // The empty state is checked after notifying, so the list is cleared on screen before
            // the empty page appears.
            if (data.isEmpty()) {
                mRootView.showEmpty();
            }
        }
    };
}
