/*
 * Callbacks a purchase list presenter uses to drive its screen: loading state, errors, end of
 * data, expired token and each loaded page.
 */
package com.pelridor.mahartv.features.purchase_list;

import com.pelridor.mahartv.data.model.response.UserPurchaseModel;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

 public interface PurchaseListMvpView extends MvpView {
    void showLoading(boolean loading);
    void showError(String error);
    void loadedAll();
    void showTokenExpiredDialog();
    void showSuccess(List<UserPurchaseModel> purchaseList);
}
