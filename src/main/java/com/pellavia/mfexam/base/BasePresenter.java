package com.pellavia.mfexam.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the model and the view, and the running calls, which end when the screen is destroyed.
 */
public class BasePresenter<M extends BaseModel, V extends BaseView> {
    protected M mModel;
    protected V mRootView;
    private CompositeSubscription mSubscriptions;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    public BasePresenter(V rootView) {
        this.mRootView = rootView;
    }

    protected void addSubscrebe(Subscription subscription) {
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    public void onDestroy() {
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }
}
