/*
 * Callbacks the detail presenter uses to show content, toggle progress, show an error key, report
 * a deletion and prompt on token expiry.
 */
package com.pelridor.mahartv.features.notification.detail;

import com.pelridor.mahartv.data.model.response.NotiDetailModel;
import com.pelridor.mahartv.features.base.MvpView;

interface NotificationDetailMvpView extends MvpView {
    void showWebView(NotiDetailModel aboutModel);

    void showProgressLoading(boolean show);

    void showErrorView(String error);

    void deleteNotiResponse(boolean success);

    void showTokenExpiredDialog();
}
