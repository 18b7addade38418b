/*
 * Checks the user-installed apps against a list of recorder package names. On the first match it
 * tells the callback and shows a warning dialog that cannot be cancelled, whose only button closes
 * the app's activity task.
 */
package com.pelridor.mahartv.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.pelridor.mahartv.data.model.response.RecorderModel

class PackageUtils(val context: Context) {
    private val TAG = "PackageUtils"
    private var alert : AlertDialog.Builder? = null
    private var dialog : Dialog? = null
    /**
     * The context parameter, not the constructor's, supplies the package manager and hosts the
     * dialog. The callback is called only on a match, with true; when nothing matches it is never
     * called.
     */
    fun installedApps(context: Context,getRecoderList: List<RecorderModel.RModel>,callback: RecorderCallBack) {

        val installedApps = context.packageManager.getInstalledPackages(0)
        val  list = ArrayList<String>()
        // recorderName values are compared against package names, not display labels, so the list
        // must hold package names.
        getRecoderList.forEach {
            list.add(it.recorderName)
        }
        Log.i(TAG,"check list ${list.size}")
           for (i in installedApps.indices){
               val info = installedApps[i]

               // skip apps that come with the system image
               if (info.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0){
                   val appName = info.applicationInfo!!.loadLabel(context.packageManager).toString()
                   val packageName = info.applicationInfo!!.packageName

                   Log.i("$TAG$i","$appName package name $packageName")

                   if (list.contains(packageName)){
                       callback.isHas(true)
                           alert = AlertDialog.Builder(context)
                           alert!!.setTitle("Warning")
                           alert!!.setCancelable(false)
                           alert!!.setMessage("We Can't Allow Mahar Application.If you have any video recorder application, need to delete that application and try again for Mahar. ")
                           alert!!.setPositiveButton("CLOSE",
                               object : DialogInterface.OnClickListener {
                                   override fun onClick(dialog: DialogInterface?, which: Int) {
                                       if (context is AppCompatActivity){
                                           // finishAffinity closes this activity and every
                                           // activity below it in the same task, and it only runs
                                           // when the context is an AppCompatActivity.
                                           context.finishAffinity()
                                       }
                                   }
                               })


                       alert?.let {
                           if (!it.create().isShowing){

                               it.show()
                           }
                       }
                           // Returning at the first match means each call shows at most one dialog
                           // and makes at most one callback.
                           return

                   }else {
                       Log.i(TAG,"not contain $packageName")
                   }
               }
           }

    }

    interface RecorderCallBack {
        fun isHas(isHas: Boolean)
    }
}
