/*
 * Gives Observable and Single chains one shared way to run their subscription on the io scheduler
 * and get results on the Android main thread. ioToMain returns a new IoMainScheduler on each call.
 * The class has no fields and implements both transformer interfaces, so either type's compose
 * accepts it.
 */
package com.pelridor.mahartv.utils.rx.scheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerUtils {

    /**
     * Subscribes on the io scheduler and delivers on the main thread; usable with both
     * Single.compose and Observable.compose.
     */
    public static <T> IoMainScheduler<T> ioToMain() {
        return new IoMainScheduler<>();
    }

    public static class IoMainScheduler<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T> {

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // subscribeOn moves the upstream subscription work to io; observeOn then hands only
            // the emissions to the main thread.
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
