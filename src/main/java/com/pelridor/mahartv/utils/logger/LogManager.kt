/*
 * Reads up to the first two files in the app's documents/log folder on an AsyncTask background
 * thread, parses each as a JSON object and passes the result to a Logger. With one file its object
 * goes to onLog. With two files, the first goes to onLog unless isDuplicte matches it with the
 * second, in which case it goes to deleteDuplicateLog. The Logger callbacks run on the background
 * thread, and a file that fails to parse produces no callback.
 */
package com.pelridor.mahartv.utils.logger

import android.content.Context
import android.os.AsyncTask

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

class LogManager(private val mContext: Context, private val mLogger: LogManager.Logger) : AsyncTask<String, String, String>() {


    /**
     * Reset from filesDir on every run and used only within logFile.
     */
    private var logFolder: File? = null
    private val logFolderPath = "documents/log"

    /**
     * The arguments are ignored and the result is always null.
     */
    override fun doInBackground(vararg execData: String): String? {
        logFile()
        return null
    }

    private fun logFile() {
        logFolder = File(mContext.filesDir, logFolderPath)
        if (logFolder!!.exists()) {
            // listFiles gives no guaranteed order, so which file counts as first depends on the
            // file system.
            val files = logFolder!!.listFiles()
            if (files.isNotEmpty()) {
                val logJson = readLogFile(files[0])
                if (files.size == 1) {
                    logJson?.let { mLogger.onLog(it) }

                } else {
                    val requestData1 = readLogFile(files[1])
                    // Both objects must parse; otherwise no callback is made for this run.
                    if (logJson != null && requestData1 != null) {
                        if (!isDuplicte(logJson, requestData1)) { // not equal
                            mLogger.onLog(logJson)

                        } else {
                            mLogger.deleteDuplicateLog(logJson)
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts keys at the same position with the same name and an equal value. For example, three
     * keys on each side with two positions matching gives 3 != 2, so false; all three matching
     * gives 3 == 3, so true. No keys gives true.
     */
    private fun isDuplicte(logJson: JsonObject, requestData1: JsonObject): Boolean {
        var index1 = 0
        var temp = 0
        for (first in logJson.keySet()) {
            ++index1
            var index2 = 0
            for (second in requestData1.keySet()) {
                ++index2
                // JsonElement equality is structural, so nested objects and arrays count as equal
                // when their contents match.
                if (index1 - 1 == index2 - 1 && first == second && logJson[first] == requestData1[second]) {
                    ++temp
                }
            }
        }
        // compared against the number of keys (0 when there are no keys)
        return index1 == temp
    }

    /**
     * Lines are joined without newlines, and reading stops after the first line that makes the
     * text end with a closing brace. For example, a file holding an object on one line followed by
     * more lines yields only that object.
     */
    private fun readLogFile(file: File): JsonObject? {
        val logString = StringBuilder()
        try {
            val reader = BufferedReader(FileReader(file))
            var line = reader.readLine()
            while (line != null && !logString.endsWith("}")) {
                logString.append(line)
                line = reader.readLine()
            }
            // On an IOException the partly read text is still passed to the parser below.
            reader.close()
        } catch (e: IOException) {
            // Error occurred when reading the log file.
        }

        return if (logString != null) {
            val jsonParser = JsonParser()
            try {
                // An empty file parses to JsonNull, whose asJsonObject throws
                // IllegalStateException, so it maps to null just like malformed JSON.
                jsonParser.parse(logString.toString()).asJsonObject
            } catch (e: JsonParseException) {
                null
            } catch (e: IllegalStateException) {
                null
            }

        } else null
    }

    /**
     * Receives the results of logFile; both methods are called from the background thread.
     */
    interface Logger {
        fun onLog(data: JsonObject)
        fun deleteDuplicateLog(data: JsonObject)
    }

}
