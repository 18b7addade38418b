/*
 * Maps error keys, both internal codes such as network_error and literal server messages, to a
 * pair of string resources, then lets MMConvertUtils pick the Myanmar or English text. Several
 * keys share one message, and getOkbtnText chooses the matching button label the same way.
 */
package com.pelridor.mahartv.utils;

import android.content.Context;

import com.pelridor.mahartv.R;

/**
 * Turns an error key (or a server message) into the text shown to the user, in the chosen
 * language. A key not listed here is shown as it is.
 */
public class ErrorMessageUtils {

    public static String getErrorMessage(String key, Context context) {
        // A switch on a String compares with equals, so matching is exact and case-sensitive. A
        // null key throws NullPointerException here.
        switch (key) {
            case "network_error":
                return convert(context, R.string.network_error_mm_uni, R.string.network_error_eng);
            case "timeout_error":
            case "mpt_p_time_out_error":
                return convert(context, R.string.error_timeout_mm, R.string.error_timeout_en);
            case "server_error":
            case "mpt_p_server_error":
                return convert(context, R.string.server_error_mm_uni, R.string.server_error);
            case "unknown_error":
            case "unknown_error_mpt":
                return convert(context, R.string.error_unknown_mm, R.string.error_unknown_en);
            // Three different sources of a bad phone number all end in the same message.
            case "wg-p":
            case "emptyPhone":
            case "Invalid Phone Number!":
                return convert(context, R.string.invalid_phone_mm, R.string.invalid_phone_eng);
            // Labels that hold server text must match it character for character, including case
            // and punctuation, or the text falls through to the default.
            case "Invalid MYTEL Phone Number!":
                return convert(context, R.string.error_invalid_mytel_phone_mm, R.string.error_invalid_mytel_phone_en);
            case "Phone Number has already been used.":
                return convert(context, R.string.error_phone_used_mm, R.string.error_phone_used_en);
            case "invalid-code":
                return convert(context, R.string.error_invalid_code_mm, R.string.error_invalid_code_en);
            case "expired":
                return convert(context, R.string.error_code_expired_mm, R.string.error_code_expired_en);
            case "no-bill":
            case "no_bill_package":
                return convert(context, R.string.error_no_bill_mm, R.string.error_no_bill_en);
            case "notfound":
                return convert(context, R.string.error_not_found_mm, R.string.error_not_found_en);
            case "Insufficient balance, please top-up and try again":
                return convert(context, R.string.error_insufficient_balance_mm, R.string.error_insufficient_balance_en);
            case "delete_all_noti":
                return convert(context, R.string.error_delete_all_noti_mm, R.string.error_delete_all_noti_en);
            case "write_external":
                return convert(context, R.string.error_write_external_mm, R.string.error_write_external_en);
            // An unknown key passes through unchanged. For example, a server message with no entry
            // here is shown raw, in whatever language it arrived in.
            default:
                return key;
        }
    }

    /**
     * "Top up" for the insufficient-balance message, "OK" for everything else.
     */
    public static String getOkbtnText(String key, Context context) {
        // Same literal as the insufficient-balance case in getErrorMessage; the two must stay
        // identical, or the message and its button will not match. A null key throws here.
        if (key.equals("Insufficient balance, please top-up and try again")) {
            return convert(context, R.string.error_btn_top_up_mm, R.string.error_btn_top_up_en);
        }
        return convert(context, R.string.OK_MM, R.string.OK);
    }

    /**
     * Builds a new MMConvertUtils on each call and reads both strings before choosing, so both
     * resource ids must exist, or getString throws.
     */
    private static String convert(Context context, int mm, int en) {
        return new MMConvertUtils(context).convertLanguage(context.getString(mm), context.getString(en));
    }
}
