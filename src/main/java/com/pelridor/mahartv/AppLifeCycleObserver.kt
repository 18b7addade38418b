/*
 * On the observed lifecycle's ON_CREATE event, posts the current epoch time in milliseconds, as a
 * decimal string, to App.postCertificateData.
 */
package com.pelridor.mahartv

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppLifeCycleObserver : LifecycleObserver{
    companion object { val TAG = "AppLifeCycleObserver" }
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onAppStared() {
        val certTimeString = System.currentTimeMillis().toString()
        App.postCertificateData(certTimeString)
    }


}
