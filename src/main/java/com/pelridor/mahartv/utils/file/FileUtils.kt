/*
 * Deletes files, either directly or through an RxJava Observable that hands the file to an
 * observer, and streams the entries of a folder under filesDir as File objects. Exceptions raised
 * while building or subscribing these chains are printed and not rethrown.
 */
package com.pelridor.mahartv.utils.file

import android.content.Context

import com.pelridor.mahartv.utils.rx.scheduler.SchedulerUtils

import io.reactivex.Observable
import io.reactivex.Observer

import java.io.File

object FileUtils {

    private val TAG = "FileUtils"

    fun delete(file: File) {
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * When the file is missing nothing is subscribed, so the observer gets no callbacks at all,
     * not even onComplete.
     */
    fun deleteFile(file: File, observer: Observer<File>) {
        try {
            if (file.exists()) {
                Observable.just(file)
                    .doAfterNext(File::delete)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(observer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Emits each entry of filesDir/dirName as a File without deleting anything itself.
     */
    fun deleteAllDirFromFile(context: Context, observer: Observer<File>, dirName: String) {

        val file = File(context.filesDir, dirName)

        if (!file.exists()) {
            // The folder is created when missing, so a first call emits no entries and then
            // completes.
            file.mkdirs()
        }

        try {
            if (file.exists()) {
                Observable.just(file.list().asList())
                    .flatMapIterable { strings -> strings }
                    .map { File(file, it) }
                    .subscribe(observer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
