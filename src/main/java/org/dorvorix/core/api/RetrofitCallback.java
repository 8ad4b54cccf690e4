package org.dorvorix.core.api;

import retrofit2.Response;

/**
 * Interface to set callbacks on Retrofit requests.
 *
 */
public interface RetrofitCallback<T> extends IErrorCallback {
    /**
     * Called when success response received.
     *
     * @param response the response.
     */
    void success(Response<T> response);


}
