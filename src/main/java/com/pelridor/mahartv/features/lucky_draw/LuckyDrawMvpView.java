/*
 * Declares the callbacks the presenter uses to drive the lucky draw screen: loading indicator and
 * dialog, ticket list, empty and error states, and purchase success.
 */
package com.pelridor.mahartv.features.lucky_draw;

import com.pelridor.mahartv.data.model.response.LuckyDrawTicket;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

public interface LuckyDrawMvpView extends MvpView {

    void showEmpty();

    void setTicketList(List<LuckyDrawTicket> ticketList);

    void showServerError();

    void showLoading(boolean isShow);

    void showSuccessfulPurchase();

    void setupAdapter();

    void showLoadingDialog();

    void hideLoadingDialog();
}
