package org.dorvorix.core.api;

import retrofit2.Response;

/**
 * An invocation of a Retrofit method that sends a request to a web-server and returns a response
 *
 */

public interface RetrofitCall<T> {
    /**
     * Synchronously send the request and return its response.
     */
    Response<T> execute();

    /**
     * Asynchronously send the request and notify {@code callback} of its response or if an error
     * occurred talking to the server, creating the request, or processing the response.
     */
    void enqueue(RetrofitCallback<T> callback);

    /**
     * Lets the caller skip the loader. In RetrofitCallAdapter the one-argument enqueue passes
     * true, so it always shows the loader.
     */
    void enqueue(RetrofitCallback<T> callback, boolean showLoader);

    /**
     * Cancels the request, if possible. Requests that are already complete cannot be canceled.
     */
    void cancel();

    /**
     * Create a new, identical call to this one which can be enqueued or executed even if this call
     * has already been.
     */
    RetrofitCall<T> clone();
}
