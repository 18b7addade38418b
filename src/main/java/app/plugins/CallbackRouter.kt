/*
 * One class implements several callback interfaces and chooses its behaviour by which interface
 * method is called and, inside onComplete and onMethodCall, by kind. primary and secondary are
 * cast to whatever type the running path expects, so a router built with the wrong values fails
 * with a cast exception only when that path runs. Product-detail responses are cached on a
 * manager, converted into j9 model objects and passed on together with the callback held in
 * secondary. Task completions are forwarded to a callback or a result object, and method calls
 * named AndroidPlayer build an Intent for PlayerActivity from the call's arguments. then removes a
 * pending key from a shared map while holding a lock.
 */
package app.plugins

import V8.o_2
import V8.p_2

import android.content.Context
import android.content.Intent
import android.os.Build

import channel.MessengerHolder
import com.pelridor.mahartv.MainActivity
import com.pelridor.mahartv.PlayerActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar

import j9.I_2
import j9.K
import j9.L_2
import j9.P
import j9.u_2
import j9.v_2
import j9.y_2
import j9.z_2

import java.io.File
import java.security.GeneralSecurityException
import java.util.AbstractCollection

import model.AdStreaming
import model.RecommendedItem
import model.Subtitle

import x6.A_2
import x6.B_2

// One class serving several callbacks: [kind] selects the behaviour,
// [primary] and [secondary] hold the values each callback captured.
class CallbackRouter(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : OnCompleteListener<Any?>,
    m3.k,
    p_2,
    Continuation<Any?, Any?>,
    P6.d_2 {

    /**
     * Passes params.a() and secondary's a() to primary's a and returns that value unchanged; a
     * GeneralSecurityException raised by either call propagates to the caller.
     */
    @Throws(GeneralSecurityException::class)
    fun createFrom(params: o6.f_2): Any? {
        return (primary as A_2).a(params.a(), (secondary as B_2).a())
    }

    /**
     * Both fields are assigned before h runs, so the runnable already sees the new g and f. If h
     * is null, the fields are still updated and nothing else runs.
     */
    override fun b(f: File) {
        val slave = primary as n3.c_2
        slave.g = secondary as n3.b_2
        slave.f = f
        slave.h?.run()
    }

    /**
     * Uses primary as the manager and secondary as the callback, and expects response.b and
     * response.c to be collections of q2 entries or null.
     */
    fun onProductDetails(billingResult: q2.d_2, response: o6.g_2) {
        val manager = primary as j9.j_2
        // When response.b is null, nothing is cached and productDetails becomes an empty list. The
        // callback still receives the billing result and any not-found entries.
        val details = response.b as AbstractCollection<q2.i_2>?
        if (details != null) {
            for (detail in details) {
                manager.f.put(detail.c, detail)
            }
        }

        // Converted up front so the same value goes into the final j9.A_2 together with the mapped
        // lists.
        val billing = q5.b_2.j(billingResult)

        // Type "inapp" maps to INAPP and "subs" maps to SUBS; any other string also maps to INAPP.
        // Null entries in detail.k are dropped by mapNotNull, while each entry of detail.j becomes
        // a K whose pricing phases come from offer.d.a.
        val productDetails: List<z_2> =
            details?.map { detail ->
                z_2(
                    detail.g,
                    detail.f,
                    detail.c,
                    when (detail.d) {
                        "inapp" -> j9.B_2.INAPP
                        "subs" -> j9.B_2.SUBS
                        else -> j9.B_2.INAPP
                    },
                    detail.e,
                    detail.a()?.let { v_2(it.a, it.c, it.b) },
                    detail.k?.mapNotNull { offer -> offer?.let { v_2(it.a, it.c, it.b) } },
                    detail.j?.map { offer ->
                        K(
                            offer.a,
                            offer.b,
                            offer.c,
                            offer.e,
                            offer.d.a.map { phase ->
                                y_2(
                                    phase.e,
                                    when (phase.f) {
                                        // Recurrence codes map as 1 to INFINITE_RECURRING, 2 to
                                        // FINITE_RECURRING and 3 to NON_RECURRING. Any other code
                                        // falls through to NON_RECURRING, so phase.f = 0 gives
                                        // NON_RECURRING.
                                        1 -> {
                                            I_2
                                                .INFINITE_RECURRING
                                        }

                                        2 -> {
                                            I_2
                                                .FINITE_RECURRING
                                        }

                                        3 -> {
                                            I_2
                                                .NON_RECURRING
                                        }

                                        else -> {
                                            I_2
                                                .NON_RECURRING
                                        }
                                    },
                                    phase.b,
                                    phase.d,
                                    phase.a,
                                    phase.c,
                                )
                            },
                            offer.f?.let { u_2(it.b, it.c) },
                        )
                    },
                )
            } ?: emptyList()

        // Each not-found entry keeps only its b value. A null response.c gives an empty list
        // rather than null.
        val notFoundProducts: List<L_2> =
            (response.c as AbstractCollection<q2.k>?)?.map {
                L_2(it.b)
            } ?: emptyList()

        // The billing result, the converted details and the not-found list travel together in one
        // j9.A_2, which P.a receives along with the callback held in secondary.
        P.a(j9.A_2(billing, productDetails, notFoundProducts), secondary as j9.c_2)
    }

    /**
     * Context is looked up from the container each time this runs. secondary's a selects which
     * string is computed, and primary is the string paired with that value in the returned z7.a_2.
     */
    override fun i(container: P6.r_2): Any {
        val ctx = container.a(Context::class.java) as Context

        val value: String =
            when ((secondary as F0.A_2).a) {
                // A null applicationInfo yields an empty string, not an exception.
                2 -> {
                    ctx.applicationInfo?.let { it.targetSdkVersion.toString() } ?: ""
                }

                // The value is read only on API 24 and later; on older devices the takeIf yields
                // null and the result is an empty string.
                3 -> {
                    ctx.applicationInfo?.takeIf { Build.VERSION.SDK_INT >= 24 }?.let { it.minSdkVersion.toString() } ?: ""
                }

                // Features are checked in order television, watch, automotive, then embedded, and
                // the first match wins. A device reporting both the television and watch features
                // gives "tv". The embedded feature is only queried on API 26 and later, and no
                // match gives an empty string.
                4 -> {
                    if (ctx.packageManager.hasSystemFeature("android.hardware.type.television")) {
                        "tv"
                    } else if (ctx.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                        "watch"
                    } else if (ctx.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                        "auto"
                    } else if (Build.VERSION.SDK_INT >= 26 &&
                        ctx.packageManager.hasSystemFeature("android.hardware.type.embedded")
                    ) {
                        "embedded"
                    } else {
                        ""
                    }
                }

                else -> {
                    // Any selector other than 2, 3 or 4 lands here. A null installer name gives an
                    // empty string without calling FirebaseCommonRegistrar.a.
                    val installerPackageName = ctx.packageManager.getInstallerPackageName(ctx.packageName)
                    installerPackageName?.let { FirebaseCommonRegistrar.a(it) } ?: ""
                }
            }

        return z7.a_2(primary as String, value)
    }

    /**
     * Kinds 0 through 6 each report to the a9.c_2 held in primary. Kind 8 answers the U8.i_2 held
     * in secondary. Every other kind, including 7, takes the last branch, which casts primary to
     * x7.g_2 and secondary to Intent.
     */
    override fun onComplete(task: Task<Any?>) {
        if (kind == 0) {
            val callback = primary as a9.c_2
            if (task.isSuccessful) {
                callback.invoke(Result.success(Unit))
            } else {
                // Failures go through e9.f_2.e with the task's exception, which may be null.
                e9.f_2.e(callback, task.exception)
            }
        } else if (kind == 1) {
            val callback = primary as a9.c_2
            if (task.isSuccessful) {
                callback.invoke(Result.success(Unit))
            } else {
                e9.f_2.e(callback, task.exception)
            }
        } else if (kind == 2) {
            val callback = primary as a9.c_2
            if (task.isSuccessful) {
                callback.invoke(Result.success(Unit))
            } else {
                e9.f_2.e(callback, task.exception)
            }
        } else if (kind == 3) {
            val callback = primary as a9.c_2
            if (task.isSuccessful) {
                // Kinds 3 and 6 pass task.result to the callback. The other callback kinds report
                // Unit and discard any result.
                callback.invoke(Result.success(task.result))
            } else {
                e9.f_2.e(callback, task.exception)
            }
        } else if (kind == 4) {
            val callback = primary as a9.c_2
            if (task.isSuccessful) {
                callback.invoke(Result.success(Unit))
            } else {
                e9.f_2.e(callback, task.exception)
            }
        } else if (kind == 5) {
            val callback = primary as a9.c_2
            if (task.isSuccessful) {
                callback.invoke(Result.success(Unit))
            } else {
                e9.f_2.e(callback, task.exception)
            }
        } else if (kind == 6) {
            val callback = primary as a9.c_2
            if (task.isSuccessful) {
                callback.invoke(Result.success(task.result))
            } else {
                e9.f_2.e(callback, task.exception)
            }
        } else if (kind == 8) {
            // Unlike the callback kinds, this branch reads secondary and ignores primary.
            val res = secondary as U8.i_2
            if (task.isSuccessful) {
                res.success(task.result)
            } else {
                val exception: Throwable? = task.exception
                val msg = exception?.message
                // The details map always carries code "unknown". Its message falls back to fixed
                // text when the exception is null, while the msg argument stays null, so a failure
                // with no exception produces error("firebase_messaging", null, {code=unknown,
                // message=An unknown error has occurred.}).
                val details = HashMap<String, Any?>()
                details["code"] = "unknown"
                if (exception != null) {
                    details["message"] = exception.message
                } else {
                    details["message"] = "An unknown error has occurred."
                }
                res.error("firebase_messaging", msg, details)
            }
        } else {
            (primary as x7.g_2).a(secondary as Intent)
        }
    }

    /**
     * Kind 12 treats primary as a MainActivity, and every other kind treats it as a
     * PlayerActivity. The else branch performs its cast before checking the method name, so even
     * an unknown method fails there if primary is not a PlayerActivity.
     */
    override fun onMethodCall(call: o_2, result: V8.q_2) {
        val target = primary
        when (kind) {
            12 -> {
                val method = call.a
                if (method == "AndroidPlayer") {
                    // Each argument is read by name and may be null; null values are still written
                    // into the Intent as extras.
                    val videoUrl = call.a<String>("videoURL")
                    val videoName = call.a<String>("videoName")
                    val userNumber = call.a<String>("userNumber")
                    val currentTimestamp = call.a<String>("currentTimestamp")
                    val previousId = call.a<String>("previousId")
                    val nextId = call.a<String>("nextId")
                    val adsStreaming = call.a<List<Map<String, Any?>>>("adsStreaming")
                    val recommended = call.a<List<Map<String, Any?>>>("recommended")
                    val subtitleList = call.a<List<Map<String, Any?>>>("subtitleList")

                    // Every list element must contain each key with exactly the cast type, or the
                    // cast throws and no activity starts. adsStartTime accepts any Number and
                    // truncates it, so 12.7 becomes 12.
                    val ads =
                        adsStreaming?.let { items ->
                            ArrayList(
                                items.map { item ->
                                    AdStreaming(
                                        item["adsStreamingUrl"] as String,
                                        item["adsStreamingType"] as String,
                                        (item["adsStartTime"] as Number).toInt(),
                                        item["status"] as Boolean,
                                        item["targetUser"] as String,
                                    )
                                },
                            )
                        }
                    val recommendedItems =
                        recommended?.let { items ->
                            ArrayList(
                                items.map { item ->
                                    RecommendedItem(
                                        item["id"] as String,
                                        item["titleMm"] as String,
                                        item["posterLandscape"] as String,
                                    )
                                },
                            )
                        }
                    val subtitles =
                        subtitleList?.let { items ->
                            ArrayList(
                                items.map { item ->
                                    Subtitle(
                                        item["language"] as String,
                                        item["url"] as String,
                                    )
                                },
                            )
                        }

                    // Wrapping each mapped list in an ArrayList gives it a static type that a
                    // putExtra overload accepts. A list argument that is absent leaves its extra
                    // null.
                    val context: Context = target as MainActivity
                    val intent = Intent(context, PlayerActivity::class.java)
                    intent.putExtra("videoURL", videoUrl)
                    // The Dart argument videoName is stored under the extra key videoTitle.
                    intent.putExtra("videoTitle", videoName)
                    intent.putExtra("userNumber", userNumber)
                    intent.putExtra("currentTimestamp", currentTimestamp)
                    intent.putExtra("previousId", previousId)
                    intent.putExtra("nextId", nextId)
                    intent.putExtra("adsStreaming", ads)
                    intent.putExtra("recommended", recommendedItems)
                    intent.putExtra("subtitleList", subtitles)
                    // The messenger is assigned before startActivity is called. The cast chain on
                    // secondary throws if it does not hold these types, and in that case the
                    // activity is not started.
                    MessengerHolder.messenger = (secondary as L8.b_2).c.f as A2.q_2
                    context.startActivity(intent)
                    (result as U8.i_2).success(null)
                } else if (method == "networkChanged") {
                    (result as U8.i_2).success(null)
                } else {
                    (result as U8.i_2).notImplemented()
                }
            }

            else -> {
                val method = call.a
                val isPlayerCall = method == "AndroidPlayer"
                // Here the current PlayerActivity starts another PlayerActivity with the same
                // extras, but unlike kind 12 it does not assign MessengerHolder.messenger.
                val activity = target as PlayerActivity
                if (isPlayerCall) {
                    val videoUrl = call.a<String>("videoURL")
                    val videoName = call.a<String>("videoName")
                    val userNumber = call.a<String>("userNumber")
                    val currentTimestamp = call.a<String>("currentTimestamp")
                    val previousId = call.a<String>("previousId")
                    val nextId = call.a<String>("nextId")
                    val adsStreaming = call.a<List<Map<String, Any?>>>("adsStreaming")
                    val recommended = call.a<List<Map<String, Any?>>>("recommended")
                    val subtitleList = call.a<List<Map<String, Any?>>>("subtitleList")

                    val ads =
                        adsStreaming?.let { items ->
                            ArrayList(
                                items.map { item ->
                                    AdStreaming(
                                        item["adsStreamingUrl"] as String,
                                        item["adsStreamingType"] as String,
                                        (item["adsStartTime"] as Number).toInt(),
                                        item["status"] as Boolean,
                                        item["targetUser"] as String,
                                    )
                                },
                            )
                        }
                    val recommendedItems =
                        recommended?.let { items ->
                            ArrayList(
                                items.map { item ->
                                    RecommendedItem(
                                        item["id"] as String,
                                        item["titleMm"] as String,
                                        item["posterLandscape"] as String,
                                    )
                                },
                            )
                        }
                    val subtitles =
                        subtitleList?.let { items ->
                            ArrayList(
                                items.map { item ->
                                    Subtitle(
                                        item["language"] as String,
                                        item["url"] as String,
                                    )
                                },
                            )
                        }

                    val intent = Intent(activity, PlayerActivity::class.java)
                    intent.putExtra("videoURL", videoUrl)
                    intent.putExtra("videoTitle", videoName)
                    intent.putExtra("userNumber", userNumber)
                    intent.putExtra("currentTimestamp", currentTimestamp)
                    intent.putExtra("previousId", previousId)
                    intent.putExtra("nextId", nextId)
                    intent.putExtra("adsStreaming", ads)
                    intent.putExtra("recommended", recommendedItems)
                    intent.putExtra("subtitleList", subtitles)
                    activity.startActivity(intent)
                    (result as U8.i_2).success(null)
                } else if (method == "networkChanged") {
                    // When the player is null, nothing is sent and the activity stays open.
                    // Otherwise this branch answers through the V8.r_2 in secondary instead of
                    // result, and then finishes the activity.
                    val player = activity.player
                    if (player != null) {
                        // Positions are reported to Dart in seconds.
                        val position = player.F() / 1000L
                        // Both values are divided by 1000 and truncated, so F() = 125500 and K() =
                        // 3600000 give the payload "125,3600".
                        val payload = "$position," + activity.player!!.K() / 1000L
                        (secondary as V8.r_2).a("networkChanged", payload, null)
                        activity.finish()
                    }
                } else {
                    (result as U8.i_2).notImplemented()
                }
            }
        }
    }

    /**
     * Locks on the deduplicator object itself while removing the key. It then returns the same
     * task, so the continuation's outcome is the original task's success or failure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val deduplicator = primary as x7.h_2
        val key = secondary as String
        synchronized(deduplicator) {
            (deduplicator.b as w.e_2<String, Any?>).remove(key)
            return task
        }
    }
}
