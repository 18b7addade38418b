/*
 * Date helpers for rental and download expiry. They reformat dates between a dash-style server
 * pattern and a slash-style local pattern, and work out how much time is left before a download or
 * subscription ends. That remaining time is turned into English or Myanmar text through
 * MMConvertUtils. The remaining-time methods read the stored user list from Hawk, choose day-only
 * or day-hour-minute output by user type, and pass the split day, hour, minute and second counts
 * to a private formatter. Other methods build alarm trigger times in epoch millis or classify a
 * date against today as status strings.
 */
package com.pelridor.mahartv.utils;

import android.content.Context;
import android.os.Bundle;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.downloadmanager.CustomMission;
import com.pelridor.mahartv.utils.alarm.AlarmHelper;
import com.blankj.utilcode.util.FileUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zlc.season.rxdownload3.RxDownload;

/**
 * Holds only pattern strings and a tag; each method creates its own SimpleDateFormat.
 */
public class DateUtils {

    private String TAG = DateUtils.class.getSimpleName();
    /**
     * Dash-style pattern whose hour field hh is the 12-hour clock field.
     */
    public final String PHP_FORMAT = "yyyy-MM-dd hh:mm:ss";

    /**
     * Slash-style pattern with an unpadded month and a 24-hour clock; currentDate() formats now
     * with the same pattern.
     */
    public String JAVA_FORMAT = "dd/M/yyyy HH:mm:ss";

    public String RENTAL_FORMAT = "dd/M/yyyy";

    /**
     * Parses date with pattern from and formats it with pattern to, both in the English locale;
     * throws ParseException when date does not match from.
     */
    public String convertFormat(String from, String to, String date) throws ParseException {
        SimpleDateFormat input = new SimpleDateFormat(from, Locale.ENGLISH);
        SimpleDateFormat output = new SimpleDateFormat(to, Locale.ENGLISH);

        Date oneWayTripDate = input.parse(date);                 // parse input

        return output.format(oneWayTripDate);    // format output
    }

    /**
     * Returns the day given in JAVA_FORMAT at 09:00, moved back two days; the seconds come from
     * the parsed value. If parsing fails, the two days are subtracted from the current time
     * instead and its clock time is left as is.
     */
    public Calendar getExpireDateBefore2Days(String expireDate) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat javaFormat = new SimpleDateFormat(JAVA_FORMAT, Locale.ENGLISH);
        try {
            Date ex = javaFormat.parse(expireDate);
            cal.setTime(ex);
            cal.set(Calendar.HOUR_OF_DAY, 9);
            cal.set(Calendar.MINUTE, 00);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        cal.add(Calendar.DAY_OF_YEAR, -2);
        return cal;
    }

    /**
     * Logs a Firebase Analytics event named by the given string, which also carries that string
     * under user_click.
     */
    private void dateNullEvent(String date, Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("user_click", date);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        firebaseAnalytics.logEvent(date, bundle);
    }


    /**
     * Builds the remaining-time text for a downloaded item from its date. The result starts as the
     * expired text and is replaced by a countdown unless the remaining time counts as expired.
     * Returns null when a date fails to parse.
     */
    public String calculateExpireDate(CustomMission downloadModel, Context context) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);

        String isExpireDate = context.getString(R.string.expire_mm), isExpireDate1 = context.getString(R.string.expire_video_eng);

        // convertLanguage is given both the Myanmar and the English expired strings.
        isExpireDate = mmConvertUtils.convertLanguage(isExpireDate, isExpireDate1);

        SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
        SimpleDateFormat myFormat = new SimpleDateFormat(JAVA_FORMAT, Locale.ENGLISH);

        long diff = 0;
        try {

            ArrayList<SignUpLocalData> user = new ArrayList<>();
            if (Hawk.contains("user"))
                user = Hawk.get("user");
            List<String> aSdF1234 = new ArrayList<>();
            if (Hawk.contains("asdf1234")) {
                aSdF1234 = Hawk.get("asdf1234", new ArrayList<>());
            }


            String p = downloadModel.getDate();
            // a date without time counts until the end of that day
            if (!p.contains(":")) {
                p = downloadModel.getDate() + " 23:59:59";
            }


            Date ret;
            // A dash in the date selects the dash pattern; otherwise the slash JAVA_FORMAT pattern
            // is used.
            if (p.contains("-")) {
                ret = fromUser.parse(p);

            } else {
                ret = myFormat.parse(p);

            }
            // On a null parse result an analytics event is logged, and the end falls back to one
            // day before now.
            if (ret == null) {
                dateNullEvent("StartDateNull", context);
                ret = subtractDays(new Date(), 1);

            }
            Date current;
            // Now is formatted and parsed again with the same pattern as the end date, so both are
            // compared at the same precision.
            if (p.contains("-")) {
                current = fromUser.parse(currentDateOne());
            } else {
                current = myFormat.parse(currentDate());
            }

            Boolean endDate = null;
            endDate = true;

            if (endDate == null) {
                diff = current.getTime() - ret.getTime();
            } else {
                // endDate is true here, so diff is end minus now, and an end in the past gives a
                // negative diff.
                if (endDate == true)
                    diff = ret.getTime() - current.getTime();
                else
                    diff = current.getTime() - ret.getTime();
            }

            // Splits diff into days, hours, minutes and seconds by repeated division and
            // remainder. Example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second. A
            // negative diff yields zero or negative parts, because Java division truncates toward
            // zero.
            long elapsedDays = diff / (24 * 60 * 60 * 1000);
            diff = diff % (24 * 60 * 60 * 1000);

            long elapsedHours = diff / (60 * 60 * 1000);
            diff = diff % (60 * 60 * 1000);

            long elapsedMinutes = diff / (60 * 1000);
            diff = diff % (60 * 1000);

            long elapsedSeconds = diff / 1000;


            // user.get(0) needs at least one stored user. For "Night Pack User", any leftover time
            // past whole days rounds elapsedDays up by one. Example: 1 d 1 h 1 m 1 s becomes 2
            // days and is shown as 1 day, 1 hour, 1 minutes. Hours and minutes are dropped for
            // free downloads.
            if (user.get(0).getUserType().equals("Night Pack User")) {
                if (!isExpireDay(elapsedHours, elapsedMinutes, elapsedSeconds))
                    elapsedDays = elapsedDays + 1;

                if ((isExpireDate(elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds))) {
                    isExpireDate = leftExpireDay(isExpireDate);
                } else {

                    // free downloads only show the remaining days
                    if (downloadModel.getDownloadUserType().equalsIgnoreCase("free"))
                        endDate = false;
                    if (endDate)
                        isExpireDate = calculateExpireDate(elapsedDays, elapsedHours, elapsedMinutes, mmConvertUtils, context);
                    else
                        isExpireDate = calculateExpireDate(elapsedDays, 0, 0, mmConvertUtils, context);

                }
            }

            else {
                // Other users get the same rounding up, but expiry is judged from days alone and
                // only days are shown. Example: 0 d 5 h becomes 1 day, which is not expired and is
                // shown as Today.
                if (!isExpireDay(elapsedHours, elapsedMinutes, elapsedSeconds))
                    elapsedDays = elapsedDays + 1;

                if ((isExpireDate(elapsedDays, 0, 0, 0))) {
                    isExpireDate = leftExpireDay(isExpireDate);
                } else {
                    if (endDate)
                        isExpireDate = calculateExpireDate(elapsedDays, 0, 0, mmConvertUtils, context);
                    else
                        isExpireDate = calculateExpireDate(elapsedDays, 0, 0, mmConvertUtils, context);

                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        return isExpireDate;
    }

    /**
     * Returns its argument unchanged.
     */
    private static String leftExpireDay(String currentDate) {
        return currentDate;
    }


    /**
     * Fills the left_date_en and left_date_mm templates from the day, hour and minute parts. The
     * day shown is elapsedDays minus one because callers round a partial day up. When that value
     * is 0 or less, no day part is shown, or Today is shown when hours and minutes are both zero.
     */
    private String calculateExpireDate(long elapsedDays, long elapsedHours, long elapsedMinutes, MMConvertUtils mmConvertUtils, Context context) {
        String endDate = "", leftExpireDate = "", shouldExpireDayMm = "";
        long leftElapsedDays;
        // Example: elapsedDays 3 gives leftElapsedDays 2 and "2 days "; elapsedDays 2 gives "1 day
        // ".
        if ((leftElapsedDays = (elapsedDays - 1)) > 0) {
            if (leftElapsedDays == 1) {
                leftExpireDate = leftElapsedDays + " day ";
            } else {
                leftExpireDate = leftElapsedDays + " days ";
            }
            // The Myanmar day text is the digits from convertNumberEnToMm plus a fixed Myanmar
            // suffix.
            shouldExpireDayMm = mmConvertUtils.convertNumberEnToMm(String.valueOf(leftElapsedDays)) + "ရက် ";
        } else {
            if (elapsedHours == 0 && elapsedMinutes == 0) {
                leftExpireDate = "Today";
                shouldExpireDayMm = "ယနေ့";
            }
        }

        String shouldExpireHour = "", shouldExpireHourMm = "";
        // The hour part appears only when hours are positive, singular for exactly 1.
        if (elapsedHours > 0) {
            if (elapsedHours == 1) {
                shouldExpireHour = elapsedHours + " hour ";
            } else {
                shouldExpireHour = elapsedHours + " hours ";
            }
            shouldExpireHourMm = mmConvertUtils.convertNumberEnToMm(String.valueOf(elapsedHours)) + "နာရီ ";
        }

        String shouldExpireMinute, shouldExpireMinuteMm;
        if (elapsedHours > 0) {
            shouldExpireMinute = elapsedMinutes + " minutes";
            shouldExpireMinuteMm = mmConvertUtils.convertNumberEnToMm(String.valueOf(elapsedMinutes)) + "မိနစ်လို";
        } else {
            shouldExpireMinute = elapsedMinutes + " minutes";
            shouldExpireMinuteMm = mmConvertUtils.convertNumberEnToMm(String.valueOf(elapsedMinutes)) + "မိနစ်လို";
        }


        // With no hours or minutes only the day slot is filled and the other slots get empty
        // strings. An extra Myanmar suffix is appended unless leftElapsedDays is exactly 0.
        if (elapsedHours == 0 && elapsedMinutes == 0) {
            String left_date_en = context.getString(R.string.left_date_en, leftExpireDate, "", "");
            String left_date_mm = context.getString(R.string.left_date_mm, shouldExpireDayMm, "", "");
            if (leftElapsedDays != 0)
                left_date_mm += "လို";
            endDate = left_date_mm;
            leftExpireDate = left_date_en;
        } else {
            endDate = context.getString(R.string.left_date_mm, shouldExpireDayMm, shouldExpireHourMm, shouldExpireMinuteMm);
            String left_date_en = context.getString(R.string.left_date_en, leftExpireDate, shouldExpireHour, shouldExpireMinute);
            leftExpireDate = left_date_en;
        }
        // convertLanguage receives the Myanmar and English texts.
        endDate = leftExpireDay(mmConvertUtils.convertLanguage(endDate, leftExpireDate));
        return endDate;
    }


    /**
     * Returns now plus 24 hours in epoch millis. The round trip through yyyy:MM:dd:HH:mm first
     * drops the seconds and milliseconds.
     */
    public Long add24HourSchedule() {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.ENGLISH);
        String formatDate = myFormat.format(new Date());

        Date date = null;
        try {
            date = myFormat.parse(formatDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.HOUR, 24);

        System.out.println("Time here " + cal.getTimeInMillis());

        return cal.getTimeInMillis();
    }

    /**
     * Uses the same minute truncation, then adds seven calendar days.
     */
    public Long add7DaySchedule() {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.ENGLISH);
        String formatDate = myFormat.format(new Date());

        Date date = null;
        try {
            date = myFormat.parse(formatDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, 7);

        return cal.getTimeInMillis();
    }

    /**
     * Uses the same minute truncation, then adds only 10 seconds.
     */
    public Long add1DaySchedule() {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.ENGLISH);
        String formatDate = myFormat.format(new Date());

        Date date = null;
        try {
            date = myFormat.parse(formatDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.SECOND, 10);

        return cal.getTimeInMillis();
    }


    /**
     * Remaining-time text for an end date in JAVA_FORMAT, compared with now to the second.
     * "Night-Pack-User" gets days, hours and minutes without rounding up. Other users get a day
     * count rounded up as in the download variant. Returns null on a parse failure, and
     * user.get(0) needs a stored user.
     */
    public String getExpireDate(String EndDate, Context context) {
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);
        String isExpireDate = context.getString(R.string.expire_mm), isExpireDate1 = context.getString(R.string.expire_video_eng);

        isExpireDate = mmConvertUtils.convertLanguage(isExpireDate, isExpireDate1);

        SimpleDateFormat dateFormat = new SimpleDateFormat(JAVA_FORMAT, Locale.ENGLISH);
        Date fromDate;
        Date current;

        try {
            ArrayList<SignUpLocalData> user = new ArrayList<>();
            if (Hawk.contains("user"))
                user = Hawk.get("user");
            fromDate = dateFormat.parse(EndDate);


            current = dateFormat.parse(currentDate());
            long diff = fromDate.getTime() - current.getTime();

            long elapsedDays = diff / (24 * 60 * 60 * 1000);
            diff = diff % (24 * 60 * 60 * 1000);

            long elapsedHours = diff / (60 * 60 * 1000);
            diff = diff % (60 * 60 * 1000);

            long elapsedMinutes = diff / (60 * 1000);
            diff = diff % (60 * 1000);

            long elapsedSeconds = diff / 1000;


            // Example: 2 d 3 h 0 m left is not expired and reads as 1 day, 3 hours, 0 minutes.
            if (user.get(0).getUserType().equals("Night-Pack-User")) {
                if ((isExpireDate(elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds))) {
                    isExpireDate = leftExpireDay(isExpireDate);
                } else isExpireDate = calculateExpireDate(elapsedDays, elapsedHours, elapsedMinutes, mmConvertUtils, context);
            } else {
                if (!isExpireDay(elapsedHours, elapsedMinutes, elapsedSeconds))
                    elapsedDays = elapsedDays + 1;

                if ((isExpireDate(elapsedDays, 0, 0, 0))) {
                    isExpireDate = leftExpireDay(isExpireDate);
                } else {
                    isExpireDate = calculateExpireDate(elapsedDays, 0, 0, mmConvertUtils, context);
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        return isExpireDate;
    }

    /**
     * Deletes the file at savePath/saveName and cancels the alarm keyed by the numeric id. For ids
     * containing "series", the part before it is used, so "12series3" gives 12. Finally removes
     * the mission through RxDownload. A non-numeric id makes parseInt throw NumberFormatException.
     */
    private void deleteExpireMovie(CustomMission downloadModel, Context context) {

        AlarmHelper alarmHelper = new AlarmHelper(context);
        FileUtils.delete(downloadModel.getSavePath() + "/" + downloadModel.getSaveName());

        if (downloadModel.getId().contains("series")) {
            alarmHelper.cancelAlarm(Integer.parseInt(downloadModel.getId().split("series")[0]));
        } else {
            alarmHelper.cancelAlarm(Integer.parseInt(downloadModel.getId()));
        }

        RxDownload.INSTANCE.delete(downloadModel, true);
    }

    /**
     * True only when now is strictly after the end date. An empty string returns false. The
     * PHP_FORMAT input is converted to JAVA_FORMAT so both dates are compared to the second. If
     * the conversion throws, both dates stay the Date objects created at entry.
     */
    public boolean isSubExpire(String mSubEndDate) {
        if (mSubEndDate.equalsIgnoreCase(""))
            return false;
        SimpleDateFormat dateFormat = new SimpleDateFormat(JAVA_FORMAT, Locale.ENGLISH);

        Date currentDateForm = new Date();
        Date expireDateForm = new Date();
        try {
            String res = convertFormat(PHP_FORMAT, JAVA_FORMAT, mSubEndDate);

            currentDateForm = dateFormat.parse(currentDate());
            expireDateForm = dateFormat.parse(res);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (currentDateForm.after(expireDateForm))
            return true;
        else if (expireDateForm.equals(currentDateForm)) {

            return false;
        } else {

            return false;
        }
    }

    /**
     * Now in PHP_FORMAT, to match dash-style end dates.
     */
    public String currentDateOne() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(PHP_FORMAT, Locale.ENGLISH);

        return dateFormat.format(date);
    }

    public String currentDate() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/M/yyyy HH:mm:ss", Locale.ENGLISH);

        return dateFormat.format(date);
    }

    /**
     * Today without a time, in the same pattern as RENTAL_FORMAT.
     */
    public String paymentCurrentDate() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/M/yyyy", Locale.ENGLISH);

        return dateFormat.format(date);
    }

    /**
     * Returns date moved back by the given number of calendar days.
     */
    private static Date subtractDays(Date date, int days) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, -days);
        return cal.getTime();
    }

    /**
     * Returns false for blank input or a parse failure. Otherwise returns true when now is at or
     * after the end date, compared to the second.
     */
    private boolean isSubScribtionExpire(String mSubEndDate) {
        boolean isSubExpire = false;
        if (mSubEndDate.isEmpty() || mSubEndDate.trim().equals(""))
            return isSubExpire;

        Date currentDate = null;
        Date expireDate = null;

        SimpleDateFormat dateFormat = new SimpleDateFormat(JAVA_FORMAT, Locale.ENGLISH);

        String currentDay = currentDate();
        try {
            expireDate = dateFormat.parse(mSubEndDate);
            currentDate = dateFormat.parse(currentDay);


            if (currentDate.compareTo(expireDate) < 0) {
                isSubExpire = false;
            } else if (expireDate.compareTo(currentDate) == 0) {
                if (expireDate.getTime() < currentDate.getTime()) {

                    return false;
                } else if (expireDate.getTime() > currentDate.getTime()) {

                    return true;
                }
                isSubExpire = true;
            } else isSubExpire = true;
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return isSubExpire;
    }

    /**
     * True when now, reparsed in JAVA_FORMAT, is strictly after endDate.
     */
    public boolean after(String endDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(JAVA_FORMAT, Locale.ENGLISH);

        Date expireDate = null;
        Date currentDateForm = null;

        try {
            expireDate = dateFormat.parse(endDate);
            currentDateForm = dateFormat.parse(currentDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentDateForm.after(expireDate);

    }

    /**
     * Returns the fixed string 23:59:59 whatever the clock says.
     */
    public String currentTime() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss", Locale.ENGLISH);
        String currentTime = "23:59:59";
        return currentTime;
    }

    /**
     * Current clock time on the 24-hour clock.
     */
    public String getCurrentTime() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

        return dateFormat.format(date);
    }

    /**
     * Parses a yyyy-MM-dd date and passes it through yyyy:MM:dd. Returns local midnight of that
     * day minus two days, in epoch millis.
     */
    public long add3DayBeforeExpireSchedule(String date) {

        debugLog.l(TAG + "date format " + date);
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat myFormat1 = new SimpleDateFormat("yyyy:MM:dd", Locale.ENGLISH);

        Date date1 = null;
        try {
            String newDateString = myFormat1.format(myFormat.parse(date));
            date1 = myFormat1.parse(newDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        cal.add(Calendar.DAY_OF_MONTH, -2);

        return cal.getTimeInMillis();
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss timestamp, passes it through the colon pattern and returns it
     * plus 10 seconds, in epoch millis.
     */
    public long addTodayExpireSchedule(String date) {

        debugLog.l(TAG + "date format " + date);

        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat myFormat1 = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH);

        Date date1 = null;
        try {
            String newDateString = myFormat1.format(myFormat.parse(date));
            date1 = myFormat1.parse(newDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        cal.add(Calendar.SECOND, 10);

        System.out.println("Time here " + cal.getTimeInMillis());

        return cal.getTimeInMillis();
    }

    /**
     * Classifies a yyyy-MM-dd expiry day against today to the day. It returns 2_before when expiry
     * is exactly two days ahead, 2_after when it is one day ahead, expire on the day itself and
     * e_after once it has passed. It returns an empty string when expiry is more than two days
     * ahead or parsing fails.
     */
    public String checkExpiredStatus(String date) {
        String status = "";

        Date d2 = new Date();

        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        String format = myFormat.format(d2);

        try {


            // Formatting and parsing today again drops the time, so both sides are local midnight
            // and compareTo works per day.
            Date currentDate = myFormat.parse(format);
            Date expireDate = myFormat.parse(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(expireDate);
            cal.add(Calendar.DAY_OF_MONTH, -2);

            String twoDayBeforeFormat = myFormat.format(cal.getTimeInMillis());


            if (expireDate.after(currentDate)) {
                Date before2DayDate = myFormat.parse(twoDayBeforeFormat);

                if (currentDate.compareTo(before2DayDate) == 0) {
                    status = "2_before";
                } else {
                    if (currentDate.after(before2DayDate) && expireDate.compareTo(currentDate)!=0) {

                        status = "2_after";
                    }
                }
            } else {
                if (expireDate.compareTo(currentDate) == 0) {

                    status = "expire";
                } else if (expireDate.before(currentDate)) {
                    status = "e_after";
                }
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }


        debugLog.l(TAG + " format current::: " + format);
        return status;
    }

    /**
     * Returns show_free when today is the day after the given date and next_day when today is
     * earlier than the date. It returns an empty string on the date itself, two or more days after
     * it, or on a parse failure.
     */
    public String checkOneDayExpiredStatus(String date) {
        String status = "";

        Date d2 = new Date();

        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        String format = myFormat.format(d2);

        try {


            Date currentDate = myFormat.parse(format);
            Date expireDate = myFormat.parse(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(expireDate);
            cal.add(Calendar.DAY_OF_MONTH, 1);

            String newDateFormat = myFormat.format(cal.getTimeInMillis());

            Date nextDate = myFormat.parse(newDateFormat);


            if (currentDate.compareTo(nextDate) == 0) {
                status = "show_free";
            } else {
                if (nextDate.after(currentDate) && expireDate.compareTo(currentDate)!=0) {

                    status = "next_day";
                }
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }


        debugLog.l(TAG + " format current::: " + format);
        return status;
    }

    /**
     * Today as yyyy-MM-dd, the pattern that the status checks parse.
     */
    public String getCDate() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        return dateFormat.format(date);
    }


    /**
     * Builds the Myanmar form of the mission's left-date text. It converts the digits and swaps
     * English unit words for Myanmar resources. It then passes the Myanmar and English texts to
     * getConvertMessageWithEng.
     */
    public String getDateStr(Context context, CustomMission customMission) {
        Pattern hours_Pattern = Pattern.compile("hours|hour");
        Pattern days_Pattern = Pattern.compile("days|day");
        // [\\d+] is a character class matching one digit or a plus sign; find() only checks that
        // such a character exists.
        Pattern num_Pattern = Pattern.compile("[\\d+]");

        String expireDate;
        MMConvertUtils mmConvertUtils = new MMConvertUtils(context);

        expireDate = customMission.getLeftDate();

        Matcher matcher_day = days_Pattern.matcher(customMission.getLeftDate());
        Matcher matcher_num = num_Pattern.matcher(customMission.getLeftDate());
        Matcher hour_mather = hours_Pattern.matcher(customMission.getLeftDate());


        String mm = "";
        // Hours are tested first. When they appear, the day, hour, minute and second words are
        // replaced in turn and a closing resource is appended.
        if (hour_mather.find()) {
            if (matcher_num.find()) {
                if (matcher_day.find()) {
                    if (!customMission.getLeftDate().equals("0 hours"))
                        mm = mmConvertUtils.convertNumberEnToMmAll(customMission.getLeftDate()).replace(Objects.requireNonNull(matcher_day.group(0)), context.getResources().getString(R.string.date_str_mm1)).replace(Objects.requireNonNull(hour_mather.group(0)), context.getResources().getString(R.string.hour_str_mm)).replace("minutes", context.getResources().getString(R.string.min_str_mm)).replace("seconds", context.getResources().getString(R.string.sec_str_mm)) + context.getResources().getString(R.string.last_str_mm);
                } else {
                    mm = mmConvertUtils.convertNumberEnToMmAll(customMission.getLeftDate()).replace(Objects.requireNonNull(hour_mather.group(0)), context.getResources().getString(R.string.hour_str_mm)).replace("minutes", context.getResources().getString(R.string.min_str_mm)).replace("seconds", context.getResources().getString(R.string.sec_str_mm)) + context.getResources().getString(R.string.last_str_mm);
                }
            } else {
                mm = mmConvertUtils.convertNumberEnToMmAll(customMission.getLeftDate()).replace(Objects.requireNonNull(hour_mather.group(0)), context.getResources().getString(R.string.hour_str_mm)).replace("minutes", context.getResources().getString(R.string.min_str_mm)).replace("seconds", context.getResources().getString(R.string.sec_str_mm)) + context.getResources().getString(R.string.last_str_mm);
            }

        } else {
            // Without hours, a day count goes through convertMM. "0 days" switches both texts to
            // the today resources. A day word with no digit leaves mm empty, and text with no day
            // word only has its minute and second words replaced.
            if (matcher_day.find()) {
                if (matcher_num.find()) {
                    if (!customMission.getLeftDate().equals("0 days"))
                        mm = mmConvertUtils.convertMM(context, customMission.getLeftDate());
                    else {
                        mm = context.getResources().getString(R.string.today_expr_str_mm);
                        expireDate = context.getResources().getString(R.string.today_expr_str_en);
                    }
                }
            } else mm = mmConvertUtils.convertNumberEnToMmAll(customMission.getLeftDate()).replace("minutes", context.getResources().getString(R.string.min_str_mm)).replace("seconds", context.getResources().getString(R.string.sec_str_mm)) + context.getResources().getString(R.string.last_str_mm);

        }

        return mmConvertUtils.getConvertMessageWithEng(mm, expireDate);
    }


    //Number Of days or hours like + 1 day
    private boolean isExpireDate(long elapsedDays, long elapsedHours, long elapsedMinutes, long elapsedSeconds) {
        // Counts as expired when no part is positive. With zero hours, minutes and seconds it
        // depends only on days > 0. Example: (0,0,0,0) and (0,0,-5,0) are expired, (1,0,0,0) is
        // not.
        boolean isExpire = false;

        if (elapsedHours == 0 && elapsedMinutes == 0 && elapsedSeconds == 0) {
            isExpire = !(elapsedDays > 0);
        } else {
            if (elapsedDays > 0 || elapsedHours > 0 || elapsedMinutes > 0 || elapsedSeconds > 0) {
                isExpire = false;
            } else isExpire = true;
        }

        return isExpire;
    }

    //Number Of hours or minutes or seconds only like + 10 hours
    private boolean isExpireDay(long elapsedHours, long elapsedMinutes, long elapsedSeconds) {
        // True when hours, minutes and seconds are all zero or negative, so no partial day is left
        // to round the day count up.
        boolean isExpire = false;

        if (elapsedHours > 0 || elapsedMinutes > 0 || elapsedSeconds > 0) {
            isExpire = false;
        } else isExpire = true;

        return isExpire;
    }

}
