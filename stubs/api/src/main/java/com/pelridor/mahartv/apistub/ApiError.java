/*
 * Part of the replacement for the app's server, which can't be had: an error reply, sent with
 * its HTTP status and a JSON body shaped like the ones the app's presenters parse
 * (ErrorModel: "error", "message", "message_en", "message_my", "type").
 */
package com.pelridor.mahartv.apistub;

import com.google.gson.JsonObject;

final class ApiError extends RuntimeException {

    final int status;
    final JsonObject body;

    ApiError(int status, JsonObject body) {
        super(body.toString());
        this.status = status;
        this.body = body;
    }

    /** 422 with {"message": ...}, the shape the app shows from getErrorMessage(). */
    static ApiError message(String message) {
        return new ApiError(422, Json.o("message", message));
    }

    static ApiError notFound(String what) {
        return new ApiError(404, Json.o("message", what + " not found"));
    }
}
