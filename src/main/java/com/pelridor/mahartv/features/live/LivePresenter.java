/*
 * Loads the live stream list for LiveFragmentMvpView from DataManager. getNewStreamingLink runs
 * the request through the SchedulerUtils.ioToMain transformer. It shows loading first, then either
 * passes the model to setLiveMenuList or sorts the failure. A view must be attached before
 * getNewStreamingLink is called, because it calls getView() without checking.
 */
package com.pelridor.mahartv.features.live;

import android.util.Log;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.ErrorUtils;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import javax.inject.Inject;

import retrofit2.HttpException;

public class LivePresenter extends BasePresenter<LiveFragmentMvpView> {

    private final DataManager dataManager;

    @Inject
    public LivePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }


    @Override
    public void attachView(LiveFragmentMvpView liveFragmentMvpView) {
        super.attachView(liveFragmentMvpView);
    }


    public void getNewStreamingLink(String token){
        // With no connection this method does nothing; the fragment shows the offline view before
        // it ever calls here.
        if(NetworkUtils.isConnected()){
            Log.d("mylog","api call ");
            getView().showLoading(true);
            dataManager.laravelnewLiveStream(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(model -> {
                        getView().showLoading(false);
                        getView().setLiveMenuList(model);

                    }, e -> {
                        // For HTTP failures the error body is parsed into an ErrorModel. The
                        // expired-token dialog appears only when errorMessage is null and error is
                        // exactly "Token has expired". Every other failure, including non-HTTP
                        // errors, only calls showLoading(false).
                        if (e instanceof HttpException) {
                            ErrorModel errorResponse = ErrorUtils.getErrorResponse(((HttpException) e).response().errorBody());
                            Log.d("mylog","Error "+errorResponse.toString());
                            if(errorResponse.errorMessage == null){
                                if(errorResponse.error != null){
                                    if(errorResponse.error.equals("Token has expired")) {
                                        getView().showTokenExpiredDialog();
                                    } else {
                                        getView().showLoading(false);
                                    }
                                }
                                else {
                                    getView().showLoading(false);

                                }
                            }else{
                                getView().showLoading(false);

                            }
                        } else {
                            getView().showLoading(false);
                        }
                        // The toast follows every failure, whichever branch ran above.
                        ToastUtils.showShort("Can't not request this time!");


                    });



        }
    }

    /**
     * Unlike getNewStreamingLink, this checks isViewAttached, so calling it after detachView has
     * no effect.
     */
    public void showFavError() {
        if (isViewAttached()) {
            getView().showLoading(false);
            getView().showServerError();
        }
    }

}
