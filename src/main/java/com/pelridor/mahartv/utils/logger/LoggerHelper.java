/*
 * Records analytics two ways: named events sent to the Facebook app events logger, and
 * user-journey JSON records kept as files under an app-private folder and posted to a log
 * endpoint. writeLogFile appends a record as a line, then starts a LogManager with this object as
 * its Logger callback. onLog posts a record and, on a response, deletes the first file in the
 * folder and starts another LogManager; log() instead reads the first file, posts it and deletes
 * it after a response. The event methods share the pattern and matcher fields, and the file
 * methods share the folder field.
 */
package com.pelridor.mahartv.utils.logger;

import android.content.Context;
import android.os.Bundle;

import com.pelridor.mahartv.App;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.features.log.LogPresenter;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.network.NetworkApi;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class LoggerHelper implements LogManager.Logger {

    /**
     * Reset by log() and writeLogFile on each run to logFolderPath under the app's files
     * directory.
     */
    private File logFolder;

    private String TAG = "LoggerHelper : ";
    private Disposable oberverIntervalDisposle;
    private NetworkApi networkApi;
    private PreferencesHelper preferencesHelper;
    private CompositeDisposable compositeDisposable;
    /**
     * Set to this by runLogManager and handed to the LogManager that onLog starts.
     */
    private LogManager.Logger mLogger;
    private Context mContext;
    private LogPresenter logPresenter;
    private AppEventsLogger logger;
    /**
     * Each event method replaces this matcher before testing it, so nothing carries over between
     * calls.
     */
    private Matcher matcher;
    private Pattern pattern;
    /**
     * Relative to the app's files directory; deleteLogFile builds the same path from its own
     * literal, so both must change together.
     */
    private String logFolderPath = "documents/log";

    public LoggerHelper(Context context, LogPresenter logPresenter) {
        this.logPresenter = logPresenter;
        this.mContext = context;
        logger = AppEventsLogger.newLogger(context);
        pattern = Pattern.compile("^[0-9a-zA-Z_][0-9a-zA-Z _-]{0,39}$"); // allowed event names: up to 40 chars, letters, digits, '_', '-' and spaces
        compositeDisposable = new CompositeDisposable();
        // Network API taken from the application object; logWithSync posts journey records through
        // it.
        networkApi = App.get(mContext).logNetwork;
        // Backs the stored records and seconds stamps that isDuplicate reads and writes.
        preferencesHelper = PreferencesHelper.getInstance(mContext);
    }

    /**
     * ---------------------Throw Meta Events -----------------
     */

    public void setCategory(String categoryName){
        // Only matching names are logged: a category "Action" gives "Categories - Action", which
        // passes, while one with a character such as "&", or one that makes the event longer than
        // 40 characters, is dropped with no log.
        String event = "Categories - " + categoryName;

        Bundle bundle = new Bundle();
        matcher = pattern.matcher(event);

        if (! matcher.find()) {
        }
        else {
            // The bundle holds the bare category name; only the event name carries the prefix.
            bundle.putString("CATEGORY_NAME", categoryName);
            logger.logEvent(event, bundle);
        }
    }

    public void setUserJourneyLog(String userId, String screenName, String label, String eventName){

        String user_id = userId;
        String screen_name = screenName;
        String key = "user_journey";
        String event_name = label;
        String event_action = eventName;

        // A user id of "0" becomes an empty string; userId must not be null, since equals is
        // called on it.
        if(userId.equals("0")) {
            user_id = "";
        }

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("user_id",user_id);
        jsonObject.addProperty("screen_name", screen_name);
        jsonObject.addProperty("key", key);
        jsonObject.addProperty( "event_name",event_name);
        jsonObject.addProperty("event_action", event_action);

    }


    /**
     * Keeps recent records and their seconds-of-minute stamps in preferences and reports a
     * duplicate when the first two stored records are equal by LogUtils and stamped within three
     * seconds.
     */
    private boolean isDuplicate(JsonObject tempLogObject) {
        boolean isDuplicate = false;

        List<JsonObject> firstLogObject = preferencesHelper.getFirstLogData();
        List<Integer> firstLogTime = preferencesHelper.getLogTime();

        // With nothing stored yet, the record and its stamp are saved as one-element lists and the
        // result is false.
        if (firstLogObject == null || firstLogTime == null) {
            List<JsonObject> logObjectList = new ArrayList<>();
            logObjectList.add(tempLogObject);
            preferencesHelper.setFirstLogData(logObjectList);

            List<Integer> logTimeList = new ArrayList<>();
            logTimeList.add(getCurrentTime());
            preferencesHelper.setLogTime(logTimeList);

        } else {
            // Appends while two or fewer entries are stored, so the second call fills the pair
            // that the next check compares.
            if (firstLogObject.size() <= 2 ) {
                firstLogObject.add(tempLogObject);
                preferencesHelper.setFirstLogData(firstLogObject);
                firstLogTime.add(getCurrentTime());
                preferencesHelper.setLogTime(firstLogTime);
            }

            if (firstLogObject.size() == 2 && firstLogTime.size() == 2) {
                JsonObject previous = firstLogObject.get(0).getAsJsonObject();
                JsonObject current = firstLogObject.get(1).getAsJsonObject();
                int time1 = firstLogTime.get(0);
                int time2 = firstLogTime.get(1);
                try {
                    preferencesHelper.getFirstLogData().remove(previous);
                    preferencesHelper.getLogTime().remove(time1);
                } catch (IndexOutOfBoundsException ioException) {
                    ioException.printStackTrace();
                }


                // Example: stamps 10 then 12 count as the same time and 10 then 14 do not; 58 then
                // 1 also fails, since the seconds wrap and isSameTime does not.
                if ((isSameTime(time1,time2))) {

                    if (LogUtils.INSTANCE.isDuplicte(previous,current)) {
                        isDuplicate = true;
                    }

                }
            }
        }

        return isDuplicate;

    }

    /**
     * True when time2 is zero to three seconds after time1, inclusive; for time1 = 20 that is 20
     * to 23.
     */
    private boolean isSameTime(int time1, int time2) {
        if (time2 >= time1 && time2 <= time1 + 3) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns only the seconds field of the current time, 0 to 59, by formatting it with "ss" and
     * parsing the two digits back.
     */
    private int getCurrentTime() {
        int time = 0;

        Date startDate = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("ss");
        time = Integer.parseInt(df.format(startDate));
        return time;
    }

    /**
     * Names a file after the current epoch milliseconds with a ".txt" suffix.
     */
    private String generateFileName() {
        Long timestamp = Calendar.getInstance().getTime().getTime();
        return timestamp + ".txt";
    }

    public void log() {
        // Sends at most one file per call, the first that listFiles returns; its order is not
        // defined, so that need not be the oldest file.
        logFolder = new File(mContext.getFilesDir(), logFolderPath);

        if (logFolder.exists()) {
            File[] files = logFolder.listFiles();
            if (files.length > 0) {
                Observable<ResponseBody> observable = logWithSync(readLogFile(files[0]));
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(body -> {
                            // The file is deleted only on a response that passes this check; an
                            // error is dropped, leaving the file for the next call.
                            if (!body.toString().equals("")) {
                                files[0].delete();
                            }
                        }, e -> {
                        });
            }
        }

    }

    /**
     * Wraps the record as a JSON request body for the user journey endpoint; nothing is sent until
     * the returned Observable is subscribed.
     */
    private Observable<ResponseBody> logWithSync(JsonObject jsonObject) {
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return networkApi.userJourney(params);
    }

    /**
     * Deletes one file, the first that listFiles returns; a missing or empty folder is left as it
     * is.
     */
    public void deleteLogFile() {
        File logFolder = new File(mContext.getFilesDir(), "documents/log");
        if (logFolder.exists()) {
            if (logFolder.listFiles().length > 0) {
                logFolder.listFiles()[0].delete();
            }
        }
    }

    /**
     * Ignores the given record and deletes the first file in the log folder.
     */
    @Override
    public void deleteDuplicateLog(JsonObject jsonObject) {
        deleteLogFile();
    }

    /**
     * Appends the record as one line to the named file, creating the folder and file as needed,
     * then starts a LogManager; returns false only when opening or writing the file throws, since
     * a failed createNewFile is just printed.
     */
    public boolean writeLogFile(String fileName, JsonObject jsonObject) {
        boolean isWritten = true;
        BufferedWriter bufferedWriter = null;

        logFolder = new File(mContext.getFilesDir(), logFolderPath);
        if (!logFolder.exists()) {
            logFolder.mkdirs();
        }

        File logFile = new File(logFolder, fileName);

        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // Append mode, so repeated calls with the same name add lines rather than replace the
            // file.
            bufferedWriter = new BufferedWriter(new FileWriter(logFile, true));
            bufferedWriter.append(jsonObject.toString());
            bufferedWriter.newLine();
            bufferedWriter.close();
            // Reached only after a successful write and close; a write failure skips starting the
            // LogManager.
            runLogManager();
        } catch (IOException e) {
            e.printStackTrace();
            isWritten = false;
        }

        return isWritten;
    }

    /**
     * Points mLogger at this object, which onLog reuses later, and starts a LogManager with it as
     * the callback.
     */
    private void runLogManager() {
        mLogger = this;
        new LogManager(mContext, mLogger).execute();
    }

    /**
     * Joins all lines with no separators and parses the result as one JSON object, so a file
     * holding one record from writeLogFile gives that record back; a read error is swallowed and
     * whatever was read is still parsed.
     */
    private JsonObject readLogFile(File file) {
        StringBuilder contentBuilder = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String sCurrentLine;
            while ((sCurrentLine = br.readLine()) != null) {
                contentBuilder.append(sCurrentLine);
            }
            br.close();
        } catch (IOException e) {
        }
        return new JsonParser().parse(contentBuilder.toString()).getAsJsonObject();
    }

    /**
     * Adds the record to the set kept on the application object, then posts each distinct entry
     * through the presenter one after another, with every result delayed by five seconds.
     */
    private void logData(JsonObject jsonObject) {
        Set<JsonObject> uniqueArray = App.get(mContext).logArr;
        uniqueArray.add(jsonObject);

        Observable.fromIterable(uniqueArray)
                .distinct()
                .concatMap(object -> {
                    try {
                        return logPresenter.logWithSync(object.getAsJsonObject());
                    } catch (Throwable e) {
                        return logPresenter.logWithSync(object.getAsJsonObject());
                    }
                }).delay(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        debugLog.l("Queue ::" + d.toString());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (!body.toString().equals("")) {
                            String fileName = null;
                            try {
                                // The first line of the response body is parsed as JSON and the
                                // equal record is removed from the shared set, so a record stays
                                // queued until a response names it.
                                fileName = body.string().split("\n")[0];
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            JsonObject jsonObject = new JsonParser().parse(fileName).getAsJsonObject();
                            uniqueArray.remove(jsonObject);
                            debugLog.l("Queue ArrSize::" + String.valueOf(uniqueArray.size()));
                            debugLog.l("Queue End::" + jsonObject.toString());
                            App.get(mContext).logArr = uniqueArray;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        debugLog.l("Queue ::" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        debugLog.l("Queue ::Complete");
                    }
                });
    }

    public void log(JsonObject jsonObject) {

    }

    /**
     * Posts the record; each response deletes the first file in the log folder and starts another
     * LogManager with mLogger, while an error is only written to the debug log and starts nothing.
     */
    @Override
    public void onLog(JsonObject jsonObject) {
        Observable<ResponseBody> observable = logWithSync(jsonObject);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        deleteLogFile();
                        new LogManager(mContext, mLogger).execute();
                        debugLog.l("Logger ::Logged");
                    }

                    @Override
                    public void onError(Throwable e) {
                        debugLog.l("Error::" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same filter as setCategory, applied to "Cast - " plus the name, with the bare name sent
     * under CAST_NAME.
     */
    public void setCast(String cast){
        String event = "Cast - " + cast;

        Bundle bundle = new Bundle();
        matcher = pattern.matcher(event);

        if (! matcher.find()) {
        }
        else {
            bundle.putString("CAST_NAME", cast);
            logger.logEvent(event, bundle);
        }
    }

    /**
     * No pattern check here: the value is appended to the event name and also sent in the bundle
     * under OTP_SEND.
     */
    public void setOPTSend(String send){

        Bundle bundle = new Bundle();

        bundle.putString("OTP_SEND", send);
        logger.logEvent("OTP Send Button Click " + send,bundle);
    }


    public void setDownloadButtonClick(String event){

        Bundle bundle = new Bundle();

        bundle.putString("DOWNLOAD_BTN_CLICK", event);
        logger.logEvent("Download Button Click",bundle);
 
    } 
     
    public void setFreeDownload(String event){
 
        Bundle bundle = new Bundle(); 
 
        bundle.putString("FREE_DOWNLOAD", event);
        // The bundle carries the download parameter with the event.
        logger.logEvent("DownloadFree", bundle);
    } 
    

    /**
     * Logs with no bundle; the value is joined to "DownloadPaid" with no separator and no pattern
     * check.
     */
    public void setPaidDownload(String event){


        logger.logEvent("DownloadPaid" + event);

    } 
    

    /**
     * Example: a title "Up" gives "Movie - Up", which matches and is logged with no parameters; a
     * failing name is dropped.
     */
    public void setViewMovieDetail(String event){
        event = "Movie - " +  event;  
 
        matcher = pattern.matcher(event);
        if (! matcher.find()) {
        } else {
            logger.logEvent(event);
        }
    }


    /**
     * Same filter as setViewMovieDetail, on the "React - " prefix.
     */
    public void setReactMovieDetail(String react){
        react = "React - " +  react;

        matcher = pattern.matcher(react);
        if (! matcher.find()) {
        } else {
            logger.logEvent(react);
        }


    }

    public void setStreamingButtonClick(String event){

        Bundle bundle = new Bundle();

        bundle.putString("FREE_BTN", event);
        logger.logEvent("Streaming Button Click",bundle);

    }

    public void setFreeStreaming(String event){

        Bundle bundle = new Bundle();

        bundle.putString("FREE_STREAMING", event);
        logger.logEvent("StreamingFree", bundle);
    }



    public void setPaidStreaming(String event){

        Bundle bundle = new Bundle();

     bundle.putString("PAID_STREAMING", event);
        logger.logEvent("StreamingPaid",bundle);
         
    } 
    
    public void setPhoneSend(){
 
        logger.logEvent("Phone Number Success");
         
    }

    public void setOTPSuccess(){

        logger.logEvent("OTP Success");

    }
    
    public void setNotificationClick(){
        debugLog.l(TAG + "notification send event  ");
        logger.logEvent("Notification Click");
    }
    
    /**
     * Unlike the category and movie methods, the prefixed name is logged without a pattern check.
     */
    public void setPlaylist(String event){
        event =  "Playlist - " + event;
        logger.logEvent(event);
    }
    
    public void setPromote(){
        logger.logEvent("Promote View ");
    }

    /**
     * Toolbar and drawer entry points log under separate event names.
     */
    public void setLLiveHoClickFromToolbar() {
        logger.logEvent("Live Click Toolbar");
    }

    public void setLLiveHoClickFromDrawer() {
        logger.logEvent("Live Click Drawer");
    }

}
