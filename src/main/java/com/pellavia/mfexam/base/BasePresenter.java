package com.pellavia.mfexam.base;

import com.gutils.GUtils;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.progress.CallBack2;

import rx.Observer;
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

    /** Asks the backend to send a code to phone, with the loading view shown; the code goes to onCode. */
    protected void sendCode(String phone, final CallBack2 onCode) {
        mRootView.showLoading();
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().sendCode("exam_v3", "sendCode", phone),
                new LoadingObserver<WrapperRspEntity<String>>() {
                    @Override
                    public void onNext(WrapperRspEntity<String> response) {
                        onCode.onSuc(response.getData());
                    }
                }));
    }

    /** A call's observer whose failure is only logged. */
    protected abstract class LogObserver<T> implements Observer<T> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            GUtils.Log(e.getMessage());
        }
    }

    /** A call's observer whose failure shows its message. */
    protected abstract class MessageObserver<T> implements Observer<T> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mRootView.showMessage(e.getMessage());
        }
    }

    /** A MessageObserver that also hides the loading view when the call ends. */
    protected abstract class LoadingObserver<T> extends MessageObserver<T> {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            super.onError(e);
        }
    }
}
