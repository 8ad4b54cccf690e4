/*
 * Adapts two lambdas to RetrofitCallback, forwarding each outcome to the matching lambda.
 */
package org.dorvorix.core.clean.base.extension

import org.dorvorix.core.api.RetrofitCallback
import org.dorvorix.core.exception.DorvoRixBackgroundException
import retrofit2.Response

class Callback<T>(
    private val onSuccess: (Response<T>) -> Unit = {},
    private val onError: (DorvoRixBackgroundException?) -> Unit = defaultError
) : RetrofitCallback<T> {

    companion object {
        /**
         * Takes only a success lambda, so errors go to defaultError.
         */
        fun <T> create(f: (Response<T>) -> Unit) =
            Callback(f)
    }

    override fun success(response: Response<T>) {
        onSuccess(response)
    }

    override fun error(exception: DorvoRixBackgroundException?) {
        onError(exception)
    }
}
