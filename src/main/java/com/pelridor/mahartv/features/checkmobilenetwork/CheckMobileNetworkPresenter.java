/*
 * Runs a token-based mobile-network check through DataManager when the device is connected, and
 * reports the result to an attached CheckMobileNetworkMvp view. The request runs on the io
 * scheduler, and results arrive on the main thread through SchedulerUtils.ioToMain. Success calls
 * SuccessCheck. Each error is sorted by exception type and turned into a ShowNetworkError call.
 * Both callbacks check isViewAttached first, so a view that detaches while the request is in
 * flight receives nothing.
 */
package com.pelridor.mahartv.features.checkmobilenetwork;

import android.util.Log;

import com.pelridor.mahartv.data.DataManager;
import com.pelridor.mahartv.features.base.BasePresenter;
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.util.Objects;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public class CheckMobileNetworkPresenter extends BasePresenter<CheckMobileNetworkMvp> {

    private String TAG = "CheckMobileNetworkPresenter ";
    private final DataManager dataManager;
    private Disposable disposable;

    @Inject
    public CheckMobileNetworkPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * When NetworkUtils reports no connection, no request is made and the view gets no callback at
     * all.
     */
    public void Check(String token){
        if (NetworkUtils.isConnected()){
            dataManager.checkMobileNetwork(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(network -> {
                        if(isViewAttached()) getView().SuccessCheck();
                    }, e -> {
                        if (!isViewAttached()) return;
                        // Any exception thrown while reading or parsing the error body, or from
                        // the view calls, is logged here and reported to the view.
                        try {
                            if (e instanceof HttpException) {
                                // The error body is read with string(). For a body like
                                // {"message":"Invalid token"}, the view gets ShowNetworkError("",
                                // "Invalid token"). A null response makes requireNonNull throw,
                                // and that path ends in the catch below. A JSON body without a
                                // "message" key produces no view call.
                                ResponseBody body = Objects.requireNonNull(((HttpException) e).response()).errorBody();
                                if (body != null) {
                                    JSONObject jsonObject = new JSONObject(body.string());
                                    if (jsonObject.has("message")) {
                                        getView().ShowNetworkError("", jsonObject.get("message").toString());
                                        "true".equals(jsonObject.opt("error"));
                                    }
                                } else {
                                    getView().ShowNetworkError(e.getMessage(), e.getMessage());
                                }
                            } else if (e instanceof JsonSyntaxException) {
                                getView().ShowNetworkError(e.getMessage(), e.getMessage());
                            } else if (e instanceof UnknownHostException) {
                                // A host-resolution failure passes an empty first argument, as
                                // server messages do. Any other UnknownHostException puts its
                                // message in both arguments. A null message would throw on
                                // contains and end up in the catch.
                                if (e.getMessage().contains("Unable to resolve host")) {
                                    getView().ShowNetworkError("", e.getMessage());
                                } else {
                                    getView().ShowNetworkError(e.getMessage(), e.getMessage());
                                }
                            } else {
                                getView().ShowNetworkError(e.getMessage(), e.getMessage());
                            }
                        } catch (Exception exception) {
                            Log.d("Error:", exception.getMessage());
                            exception.printStackTrace();
                            getView().ShowNetworkError(e.getMessage(), e.getMessage());
                        }
                    });

        }
    }
}
