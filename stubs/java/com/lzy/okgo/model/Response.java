// Stand-in for OkGo's Response (not served): the converted body, or the exception of a failed call.
package com.lzy.okgo.model;

/**
 * Result of one call: body() is the converted body (also kept for a non-2xx answer), message() the
 * HTTP reason phrase, getException() the cause of an error.
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    public static <T> Response<T> error(T body, Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(body, exception, rawResponse);
    }

    public T body() {
        return body;
    }

    /** HTTP reason phrase, null when no answer came. */
    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
