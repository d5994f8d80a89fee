package com.ixtetro.app.api;

/** The server's answer: {@code ok}, the {@code data} and, on failure, {@code error.message}. */
public class ApiEnvelope<T> {
    public boolean ok;
    public T data;
    public ApiError error;

    public static class ApiError {
        public String message;
    }
}
