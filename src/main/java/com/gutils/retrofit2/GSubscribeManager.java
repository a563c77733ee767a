/*
 * Wraps one backend Observable so the observer's onNext sees only wrapped answers whose code
 * passed the check. The map step sits before observeOn, so the check runs off the main thread
 * while the observer is called on it. The returned Subscription is what presenters collect to
 * cancel the call.
 */
package com.gutils.retrofit2;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/** Runs a call on io and answers on the main thread; a code other than 200 reaches onError. */
public class GSubscribeManager {
    public static final int SUCCESS = 200;

    public static <T> Subscription CustomSendSubScribe(Observable<WrapperRspEntity<T>> observable,
                                                       Observer<WrapperRspEntity<T>> observer) {
        return observable.subscribeOn(Schedulers.io())
                .map(new Func1<WrapperRspEntity<T>, WrapperRspEntity<T>>() {
                    @Override
                    public WrapperRspEntity<T> call(WrapperRspEntity<T> rsp) {
                        if (rsp.getCode() != SUCCESS) {
                            // The backend's msg becomes the exception message, which is the text a
                            // MessageObserver shows.
                            throw new IllegalStateException(rsp.getMsg());
                        }
                        return rsp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
