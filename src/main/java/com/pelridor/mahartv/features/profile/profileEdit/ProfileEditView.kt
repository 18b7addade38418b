/*
 * Declares the callbacks a profile edit screen offers through MvpView: setup, showing age and
 * gender, loading, errors and token expiry.
 */
package com.pelridor.mahartv.features.profile.profileEdit

import com.pelridor.mahartv.features.base.MvpView

interface ProfileEditView : MvpView {
    fun initComponents();
    fun showDataProfileEditSuccess(age: Int, gender: String);
    fun showLoading(boolean: Boolean)
    fun showError(message: String)
    fun showTokenExpiredDialog();
}
