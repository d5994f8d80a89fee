/*
 * Generic wrapper that API answers are read into, with a helper that picks the text to show for a
 * failed answer.
 */
package com.ixtetro.app.api;

import android.content.Context;

import com.ralvitec.jo.R;

/** The server's answer: {@code ok}, the {@code data} and, on failure, {@code error.message}. */
public class ApiEnvelope<T> {
    public boolean ok;
    public T data;
    public ApiError error;

    public static class ApiError {
        public String message;
    }

    /** The server's message of a refusal, or the generic error. */
    public static String errorText(Context context, ApiEnvelope<?> env) {
        // Falls back to the generic string whenever the envelope, its error or the message is
        // null, for example when a failed call leaves the body null. The context is used only for
        // that fallback.
        return env != null && env.error != null && env.error.message != null ? env.error.message : context.getString(R.string.error_unexpected);
    }
}
