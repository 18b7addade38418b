/*
 * View contract that NotificationFragment implements for its presenter: page results, full-screen
 * and footer loading, error messages chosen by numeric type, read and delete outcomes, and an
 * expired-token prompt.
 */
package com.pelridor.mahartv.features.notification;

import com.pelridor.mahartv.data.model.response.NotificationListModel;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

public interface NotificationMvpView extends MvpView {

    void showSuccess(List<NotificationListModel> responseBody);



    void showLoading(Boolean mIsShow);
    void showError(int type);

    void showEmptyError(int errorType);

    /**
     * show adds or removes the footer loading row.
     */
    void loadMoreLoading(Boolean show,Boolean error);

    void readSuccess(int i, NotificationListModel model);
    void deleteNotiResponse(boolean b);

    void showTokenExpiredDialog();
}
