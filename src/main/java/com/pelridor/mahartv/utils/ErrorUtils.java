package com.pelridor.mahartv.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.data.model.response.SMSCodeConfirmError;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Reads a server error body. The body can be read once, and null comes back when it is empty,
 * cannot be read or is not JSON.
 */
public class ErrorUtils {

    public static ErrorModel getErrorResponse(ResponseBody errorBody) {
        return parse(errorBody, ErrorModel.class);
    }

    public static SMSCodeConfirmError getSmSConfirmError(ResponseBody errorBody) {
        return parse(errorBody, SMSCodeConfirmError.class);
    }

    private static <T> T parse(ResponseBody errorBody, Class<T> type) {
        try {
            return new Gson().fromJson(errorBody.string(), type);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
