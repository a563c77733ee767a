package com.gutils.retrofit2;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs a backend call on the io scheduler and delivers it on the main thread. An answer whose
 * code is not 200 reaches onError with the server's message.
 */
public class GSubscribeManager {
    public static final int SUCCESS = 200;

    public static <T> Subscription CustomSendSubScribe(Observable<WrapperRspEntity<T>> observable,
                                                       Observer<WrapperRspEntity<T>> observer) {
        return observable.subscribeOn(Schedulers.io())
                .map(new Func1<WrapperRspEntity<T>, WrapperRspEntity<T>>() {
                    @Override
                    public WrapperRspEntity<T> call(WrapperRspEntity<T> rsp) {
                        if (rsp.getCode() != SUCCESS) {
                            throw new IllegalStateException(rsp.getMsg());
                        }
                        return rsp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
