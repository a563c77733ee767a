/*
 * Drives a paged catalogue list: the constructor reads its mode flags from a Bundle, initAdapter
 * builds the list adapter and wires its click, load-more and retry callbacks, and getData asks the
 * model for one page. Each response reaches the single shared observer, which changes the adapter
 * and the page counter. initAdapter must run before getData, because the observer writes to the
 * adapter field that initAdapter sets.
 */
package com.pellavia.mfexam.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gutils.GUtils;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfexam.adapter.TitleCatalogueFAdapter;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.TitleCatalogueFContract;
import com.pellavia.mfexam.entity.MuluEntity;
import com.pellavia.mfexam.entity.TitleCatalogueEntity;
import com.pellavia.mfexam.model.TitleCatalogueModel;
import com.pellavia.mfexam.view.SubjectDetailsActivity;
import com.pellavia.www.mfst.yaoshi.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class TitleCatalogueFPresenter extends
    BasePresenter<TitleCatalogueModel, TitleCatalogueFContract.View> implements
    TitleCatalogueFContract.Presenter {
  /**
   * Created in initAdapter; until then the observer callbacks would have no adapter to update.
   */
  private TitleCatalogueFAdapter adapter;
  /**
   * Read from the Bundle under "int"; any value other than 2 is sent to the model as 1, so 3
   * becomes 1 and 2 stays 2.
   */
  private int type = 1;
  /**
   * The next page to request; it starts at 1 and grows only when a page comes back with items.
   */
  private int page = 1;
  public boolean isTest = false;
  /**
   * isError turns off every request in getData, and isResult turns on item clicks that return a
   * value.
   */
  private boolean isResult = false, isError = false;

  public TitleCatalogueFPresenter(TitleCatalogueFContract.View rootView, Bundle bundle) {
    super(new TitleCatalogueModel(), rootView);
    this.type = bundle.getInt("int");
    this.isTest = bundle.getBoolean("boolean", false);
    this.isResult = bundle.getBoolean("ISRESULT_KEY", false);
    this.isError = bundle.getBoolean("ISERROR_KEY", false);
  }

  @Override
  public void initAdapter(Context context) {
    adapter = new TitleCatalogueFAdapter(context, type);
    adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        Intent intent = new Intent();
        // Clicks do nothing unless the caller asked for a result; then the item's numbertotal is
        // returned under "INDEX_KEY" and the screen closes.
        if (isResult) {
          intent.setClass(context, SubjectDetailsActivity.class);
          intent.putExtra("INDEX_KEY", adapter.getItem(position).numbertotal);
          mRootView.setVResult(Activity.RESULT_OK, intent);
          mRootView.killMyself();
        }
      }
    });
    adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
      @Override
      public void onMoreShow() {
        // Showing the load-more footer fetches the next page without resetting the counter.
        getData(false);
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
        // Retrying re-enables the load-more footer before it asks for the same page again, since
        // page did not grow on failure.
        adapter.resumeMore();
        getData(false);
      }
    });
    mRootView.setAdapter(adapter);
  }

  public void getData(boolean isRefresh) {
    if (isRefresh) {
      page = 1;
      mRootView.showLoading();
    }
    // While isError is set, nothing is requested, so the loading shown on refresh is never hidden
    // by this presenter.
    if (!isError) {
      addSubscrebe(GSubscribeManager.CustomSendSubScribe(
          mModel.titleCtalogue(page, type != 2 ? 1 : 2, isTest ? 1 : 0),
          observer));
    }
  }

  private Observer<WrapperRspEntity<MuluEntity>> observer = new Observer<WrapperRspEntity<MuluEntity>>() {
    @Override
    public void onCompleted() {
      mRootView.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
      mRootView.hideLoading();
      // A failed first page ends the list, and a failed later page pauses it so the error view's
      // click can retry.
      if (page != 1) adapter.pauseMore();
      else adapter.stopMore();
      GUtils.Log(throwable.getMessage());
    }

    @Override
    public void onNext(WrapperRspEntity<MuluEntity> response) {
      // Only the first page updates the header info and clears the old rows, so a refresh replaces
      // the list and later pages append to it.
      if (page == 1) {
        mRootView.setInfo(response.getData());
        adapter.clear();
      }
      if (isTest) {
        List<TitleCatalogueEntity> listTest = new ArrayList<TitleCatalogueEntity>();
        for (int i = 0; i < response.getData().data.size(); i++) {
          // In test mode every statustype other than 1 is set to 0; for example 2 becomes 0, and 1
          // is kept.
          if (response.getData().data.get(i).statustype != 1) {
            response.getData().data.get(i).statustype = 0;
          }
          listTest.add(response.getData().data.get(i));
        }
        response.getData().data = listTest;
      }
      // An empty page ends loading and leaves page unchanged.
      if (response.getData().data.isEmpty()) {
        adapter.stopMore();
      } else {
        adapter.addAll(response.getData().data);
        page++;
      }
    }
  };

}
