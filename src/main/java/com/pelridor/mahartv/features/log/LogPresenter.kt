/*
 * Sends JSON log entries to the server through DataManager.log. log() appends each entry to the
 * process-wide Global.logQueue and, when no send is running, starts logUser. logUser posts the
 * head entry, removes it on success and calls itself until the queue is empty. Global.isLogging
 * marks a send in progress, so log calls made meanwhile only enqueue. logWithSync skips the queue
 * and hands the request Observable to the caller.
 */
package com.pelridor.mahartv.features.log

import com.pelridor.mahartv.data.DataManager
import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.features.base.BasePresenter
import com.pelridor.mahartv.features.base.MvpView
import com.pelridor.mahartv.utils.Global
import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils
import com.google.gson.JsonObject

import io.reactivex.Observable

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

class LogPresenter @Inject constructor(private val dataManager: DataManager) : BasePresenter<MvpView>() {

    fun log(
            json: JsonObject,
            preferencesHelper: PreferencesHelper) {
        // Entries held in preferences are merged into the shared queue before the new entry is
        // appended.
        if (preferencesHelper.logQueue != null) {
            Global.logQueue.addAll(preferencesHelper.logQueue)
        }
        Global.logQueue.add(json)

        if (!Global.isLogging) {
            logUser()
        }
    }

    // Sends queued log entries one at a time, removing each after it has been sent
    private fun logUser() {
        // Set before the request so log() calls that arrive while it is in flight only enqueue
        // instead of starting a second chain.
        Global.isLogging = true
        if (Global.logQueue.peek() != null) {
            val requestBody = RequestBody.create(
                    MediaType.parse("application/json"),
                    Global.logQueue.peek()!!.toString()
            )

            dataManager.log(requestBody)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        Global.logQueue.remove()
                        // The chain continues until the queue drains, and only then is the flag
                        // cleared so a later log() starts a new run.
                        if (Global.logQueue.peek() != null){
                            logUser()
                        } else {
                            Global.isLogging = false
                        }
                    }, {
                        // On failure the head entry stays queued and the flag is cleared, so the
                        // next log() call retries from that same entry.
                        Global.isLogging = false
                    })
        }
    }

    /**
     * Bypasses the queue and the isLogging flag, leaving subscription and error handling to the
     * caller.
     */
    fun logWithSync(json: JsonObject): Observable<ResponseBody> {
        val requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                json.toString()
        )

        return dataManager.log(requestBody)
    }
}
