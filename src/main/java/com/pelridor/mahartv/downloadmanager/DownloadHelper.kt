/*
 * Sets up app-private folders for downloaded documents and gives helpers that work out paths,
 * display names and expiry dates for downloads. The constructor creates both folders, so
 * getBasePath and getTempPath can be used straight away. getName splits a comma-joined name by the
 * language preference. saveExpireDate normalises the server's date and appends it to a list kept
 * in Hawk.
 */
package com.pelridor.mahartv.downloadmanager

import android.content.Context

import com.pelridor.mahartv.data.local.PreferencesHelper
import com.pelridor.mahartv.data.model.response.ExpireDateModel
import com.pelridor.mahartv.utils.DateUtils
import com.pelridor.mahartv.utils.Rabbit
import com.orhanobut.hawk.Hawk

import java.io.File
import java.text.ParseException

import me.myatminsoe.mdetect.MDetect

class DownloadHelper(val context: Context) {
    lateinit var preferencesHelper: PreferencesHelper
    val documentsFolder: File
    val documentesTemFolder: File

    /**
     * mkdirs also creates the parent "documents" folder; folders that already exist are left
     * alone.
     */
    init {
        documentesTemFolder = File(context.filesDir, "documents/temp")
        documentsFolder = File(context.filesDir, "documents/data")
        if (!documentesTemFolder.exists()) {
            documentesTemFolder.mkdirs()
        }
        if (!documentsFolder.exists()) {
            documentsFolder.mkdirs()
        }
    }

    fun getBasePath(contentId: String): String {
        // The content id is appended as a child of the data folder, whether or not that path
        // exists yet.
        return documentsFolder.absolutePath + File.separator + contentId
    }

    fun getTempPath(): File {
        return documentesTemFolder
    }

    // A name of the form "mm,en" yields the Myanmar part for Myanmar language, otherwise the part after the comma
    fun getName(saveName :String): String {
        // A new PreferencesHelper is built on every call, so the lateinit field is always set
        // before it is read.
        preferencesHelper= PreferencesHelper(context)
     var name =saveName
        // Only the first comma splits: "A,B,C" gives "A" for Myanmar or "B,C" otherwise. A name
        // without a comma is returned unchanged.
        if (name.contains(",")){
             val str1 = name.substringBefore(",")
                    var str = name.substringAfter(",")
                    if (preferencesHelper.isMMLanguage()) {
                        if(MDetect.isUnicode()){
                            str = str1
                        }else{
                            str = Rabbit.uni2zg(str1)
                        }
                    }
                    name=str

        }
        return name
    }

    /**
     * Adds a download's expiry to the list the alarms read ("asdf1234") and gives the date as the
     * app stores it: the server's date, or today's when there is none.
     */
    fun saveExpireDate(id: String, expireDate: String?, isPaid: Boolean): String {
        val dateUtils = DateUtils()
        var date = ""
        try {
            // A date with no space is given the current time before conversion. A null date falls
            // back to paymentCurrentDate() and is not converted.
            date = if (expireDate != null) dateUtils.convertFormat(dateUtils.PHP_FORMAT, dateUtils.JAVA_FORMAT,
                    if (expireDate.contains(" ")) expireDate else expireDate + " " + dateUtils.currentTime())
            else dateUtils.paymentCurrentDate()
        } catch (e: ParseException) {
            // If parsing fails, date stays empty, and that value is still stored and returned.
            e.printStackTrace()
        }
        // The list is read, appended to and written back. An id that is already present is not
        // checked, so each call adds a new entry.
        val items = Hawk.get("asdf1234", ArrayList<ExpireDateModel>())
        items.add(ExpireDateModel(id, date, true, isPaid))
        Hawk.put("asdf1234", items)
        return date
    }

}
