package com.pelridor.mahartv.features.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view between attachView and detachView; getView() is null outside that window.
 * Disposables handed to addDisposable are cleared when the view detaches.
 */
public class BasePresenter<V extends MvpView> {

    private V mvpView;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        mvpView = null;
        compositeDisposable.clear();
    }

    protected boolean isViewAttached() {
        return mvpView != null;
    }

    protected V getView() {
        return mvpView;
    }

    protected void checkViewAttached() {
        if (!isViewAttached()) {
            throw new IllegalStateException("Call attachView(MvpView) before asking the presenter for data");
        }
    }

    public void addDisposable(Disposable d) {
        compositeDisposable.add(d);
    }
}
