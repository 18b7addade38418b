/*
 * Callbacks for a mobile-network check: one signals success, the other carries two strings that
 * describe an error.
 */
package com.pelridor.mahartv.features.checkmobilenetwork;

import com.pelridor.mahartv.features.base.MvpView;

public interface CheckMobileNetworkMvp extends MvpView {
    void SuccessCheck();
    void ShowNetworkError(String message, String error);
}
