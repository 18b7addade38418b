/*
 * Keeps the app's settings in one private SharedPreferences file plus the Hawk store, and most
 * callers reach it through getInstance, which builds one shared helper on first use. Plain values
 * go straight into the file, while lists and objects go through the Gson-backed fromJson helper or
 * a JsonArray's text form. Each write uses apply, and each getter falls back to a fixed default
 * (null, 0, false, 60, "choose_to_play" or an origin location) when its key has never been written
 * or was removed.
 */
package com.pelridor.mahartv.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.pelridor.mahartv.data.local.model.LocationModel;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.model.response.RatingModel;
import com.pelridor.mahartv.data.model.response.RecorderModel;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The app's stored settings. The signed-in user and the session token live in Hawk under "user"
 * (a one-element list of SignUpLocalData) and "token", as the screens store them; everything else
 * is kept in SharedPreferences, objects as JSON. Every getter reads the store again, so each call
 * returns a fresh object.
 */
public class PreferencesHelper {

    /**
     * Public so other code can open the same file by name; the constructor opens it in private
     * mode, so only this app can read it.
     */
    public static final String PREF_FILE_NAME = "app_pref_file";

    private static final String PREF_KEY_MM_LANGUAGE = "PREF_KEY_MM_LANGUAGE";
    private static final String PREF_KEY_CARRIER_NAME = "PREF_KEY_CARRIER_NAME";
    private static final String PREF_KEY_OPERATOR = "PREF_KEY_OPERATOR";
    private static final String PREF_KEY_PHONE_NUMBER = "PREF_KEY_PHONE_NUMBER";
    private static final String PREF_KEY_RATING = "PREF_KEY_RATING";
    private static final String PREF_KEY_CHOSEN_VIDEO_QUALITY = "PREF_KEY_CHOSEN_VIDEO_QUALITY";
    private static final String PREF_KEY_AUTO_QUALITY = "PREF_KEY_AUTO_QUALITY";
    private static final String PREF_KEY_VIDEO_QUALITY_STATUS = "PREF_KEY_VIDEO_QUALITY_STATUS";
    private static final String PREF_KEY_CHOSEN_VIDEO_QUALITY_PROFILE = "PREF_KEY_CHOSEN_VIDEO_QUALITY_PROFILE";
    private static final String PREF_KEY_RECORDER_LIST = "PREF_KEY_RECORDER_LIST";
    private static final String PREF_KEY_PLAYBACK_POSITION = "PREF_KEY_PLAYBACK_POSITION";
    private static final String PREF_KEY_SECONDS_LEFT_TO_GET_A_COIN = "PREF_KEY_SECONDS_LEFT_TO_GET_A_COIN";
    private static final String PREF_KEY_SENDING_WATCH_MOVIE = "PREF_KEY_SENDING_WATCH_MOVIE";
    private static final String PREF_KEY_USER_LOCATION = "PREF_KEY_USER_LOCATION";
    private static final String PREF_KEY_FIRST_LOG_DATA = "PREF_KEY_FIRST_LOG_DATA";
    private static final String PREF_KEY_LOG_TIME = "PREF_KEY_LOG_TIME";
    private static final String PREF_KEY_LOG_QUEUE = "PREF_KEY_LOG_QUEUE";
    private static final String PREF_KEY_FIRST_AD = "PREF_KEY_FIRST_AD";
    private static final String PREF_KEY_UNINSTALL_VERSION = "PREF_KEY_UNINSTALL_VERSION";

    private static final String HAWK_KEY_USER = "user";
    private static final String HAWK_KEY_TOKEN = "token";

    /**
     * A new coin countdown runs for one minute.
     */
    private static final int COIN_SECONDS = 60;

    /**
     * Built lazily by getInstance. The constructor is public too, so extra helpers can exist, but
     * each one reads and writes the same file.
     */
    private static PreferencesHelper instance;

    private final SharedPreferences pref;
    private final Gson gson = new Gson();

    public PreferencesHelper(Context context) {
        pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling this at once cannot both see null and build two helpers.
     */
    public static synchronized PreferencesHelper getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so the long-lived singleton never keeps an activity
            // alive.
            instance = new PreferencesHelper(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isMMLanguage() {
        return pref.getBoolean(PREF_KEY_MM_LANGUAGE, false);
    }

    public void setMMLanguage(boolean isMMLanguage) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right afterwards already sees the new value.
        pref.edit().putBoolean(PREF_KEY_MM_LANGUAGE, isMMLanguage).apply();
    }

    public String getToken() {
        return Hawk.get(HAWK_KEY_TOKEN);
    }

    /**
     * The signed-in user, or null while nobody is signed in.
     */
    public SignUpLocalData getUserData() {
        List<SignUpLocalData> users = Hawk.get(HAWK_KEY_USER);
        // Hawk returns null when the key is absent; an empty stored list is also treated as nobody
        // signed in.
        if (users == null || users.isEmpty()) {
            return null;
        }
        return users.get(0);
    }

    public boolean isLoggedIn() {
        // Checks only that the key exists, not what it holds.
        return Hawk.contains(HAWK_KEY_USER);
    }

    public String getCarrierName() {
        return pref.getString(PREF_KEY_CARRIER_NAME, null);
    }

    public int getOperator() {
        // Returns 0 when no operator was ever stored.
        return pref.getInt(PREF_KEY_OPERATOR, 0);
    }

    public String getPhoneNumber() {
        return pref.getString(PREF_KEY_PHONE_NUMBER, null);
    }

    public void setPhoneNumber(String phoneNumber) {
        pref.edit().putString(PREF_KEY_PHONE_NUMBER, phoneNumber).apply();
    }

    public RatingModel getRatingModel() {
        return fromJson(PREF_KEY_RATING, RatingModel.class);
    }

    public String getChosenVideoQuality() {
        return pref.getString(PREF_KEY_CHOSEN_VIDEO_QUALITY, null);
    }

    public void setChosenVideoQuality(String quality) {
        pref.edit().putString(PREF_KEY_CHOSEN_VIDEO_QUALITY, quality).apply();
    }

    public void clearAutoQuality() {
        pref.edit().remove(PREF_KEY_AUTO_QUALITY).apply();
    }

    /**
     * "choose_to_play" (the default) or "always_as".
     */
    public String getVideoQualityStatus() {
        return pref.getString(PREF_KEY_VIDEO_QUALITY_STATUS, "choose_to_play");
    }

    public void setVideoQualityStatus(String status) {
        pref.edit().putString(PREF_KEY_VIDEO_QUALITY_STATUS, status).apply();
    }

    public String getChosenVideoQualityForProfile() {
        return pref.getString(PREF_KEY_CHOSEN_VIDEO_QUALITY_PROFILE, null);
    }

    public List<RecorderModel.RModel> getRecoderList() {
        // The anonymous TypeToken subclass keeps the full List<RecorderModel.RModel> type, which a
        // plain Class object cannot carry because of erasure, so Gson builds RModel items rather
        // than maps.
        return fromJson(PREF_KEY_RECORDER_LIST, new TypeToken<List<RecorderModel.RModel>>() {
        }.getType());
    }

    public long getPlayBackPosition() {
        return pref.getLong(PREF_KEY_PLAYBACK_POSITION, 0);
    }

    public void setPlayBackPosition(long position) {
        pref.edit().putLong(PREF_KEY_PLAYBACK_POSITION, position).apply();
    }

    public int getSecondsLeftToGetACoin() {
        // Falls back to COIN_SECONDS. For example, after setSecondsLeftToGetACoin(25) and then
        // removeSecondsLeftToGetACoin(), this returns 60, so a new full-minute countdown starts.
        return pref.getInt(PREF_KEY_SECONDS_LEFT_TO_GET_A_COIN, COIN_SECONDS);
    }

    public void setSecondsLeftToGetACoin(int seconds) {
        pref.edit().putInt(PREF_KEY_SECONDS_LEFT_TO_GET_A_COIN, seconds).apply();
    }

    public void removeSecondsLeftToGetACoin() {
        // Removing the key, rather than writing 0, is what brings back the 60-second default.
        pref.edit().remove(PREF_KEY_SECONDS_LEFT_TO_GET_A_COIN).apply();
    }

    /**
     * Watch-list entries still waiting to be sent, or null when none were stored.
     */
    public JsonArray getSendingWatchMovie() {
        String json = pref.getString(PREF_KEY_SENDING_WATCH_MOVIE, null);
        // Stored text that is not valid JSON makes the parser throw. Valid JSON that is not an
        // array makes getAsJsonArray throw an IllegalStateException.
        return json == null ? null : JsonParser.parseString(json).getAsJsonArray();
    }

    public void setSendingWatchMovie(JsonArray sendingWatchMovie) {
        // Stores the array's JSON text. Passing null throws a NullPointerException before anything
        // is written.
        pref.edit().putString(PREF_KEY_SENDING_WATCH_MOVIE, sendingWatchMovie.toString()).apply();
    }

    public void clearSendingWatchingList() {
        pref.edit().remove(PREF_KEY_SENDING_WATCH_MOVIE).apply();
    }

    /**
     * The stored location, or 0, 0 while none is stored.
     */
    public LocationModel getUserLocation() {
        LocationModel location = fromJson(PREF_KEY_USER_LOCATION, LocationModel.class);
        // Never returns null. Callers that need to tell a stored origin from no location cannot do
        // so here.
        return location == null ? new LocationModel(0, 0) : location;
    }

    public List<JsonObject> getFirstLogData() {
        return fromJson(PREF_KEY_FIRST_LOG_DATA, new TypeToken<List<JsonObject>>() {
        }.getType());
    }

    public void setFirstLogData(List<JsonObject> firstLogData) {
        // Gson writes a null list as the text "null", and fromJson reads that back as null, so
        // storing null and never storing give the same result.
        pref.edit().putString(PREF_KEY_FIRST_LOG_DATA, gson.toJson(firstLogData)).apply();
    }

    public List<Integer> getLogTime() {
        return fromJson(PREF_KEY_LOG_TIME, new TypeToken<List<Integer>>() {
        }.getType());
    }

    public void setLogTime(List<Integer> logTime) {
        pref.edit().putString(PREF_KEY_LOG_TIME, gson.toJson(logTime)).apply();
    }

    public List<JsonObject> getLogQueue() {
        return fromJson(PREF_KEY_LOG_QUEUE, new TypeToken<List<JsonObject>>() {
        }.getType());
    }

    public void clearFirstAd() {
        pref.edit().remove(PREF_KEY_FIRST_AD).apply();
    }

    public void setUnInstallVersion(int versionCode) {
        pref.edit().putInt(PREF_KEY_UNINSTALL_VERSION, versionCode).apply();
    }

    /**
     * The caller's assignment decides T. Gson does not check that T matches the given Type, so a
     * wrong pairing only fails later, at the point where the value is used.
     */
    private <T> T fromJson(String key, Type type) {
        String json = pref.getString(key, null);
        // Returns null when the key is missing. Stored text that is not valid JSON for the type
        // makes Gson throw a JsonSyntaxException.
        return json == null ? null : gson.fromJson(json, type);
    }
}
