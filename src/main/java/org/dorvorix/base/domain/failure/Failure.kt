/*
 * Defines the sealed hierarchy of failure events, each passing a data value up to Event, plus the
 * Factory contract that turns a raw reason such as an exception or a Retrofit response into a
 * Failure. A factory that does not override produce wraps the reason in UnexpectedError. The plus
 * extensions chain factories so that a later factory refines an earlier result only when that
 * result has the requested type. Failures implementing CausedBy expose the failure behind them and
 * a stack location, and several subclasses override payload with a readable description.
 */
package org.dorvorix.base.domain.failure

import okhttp3.Request
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.event.HasPayload
import org.dorvorix.base.extension.stackTraceAsString
import org.json.JSONObject
import retrofit2.Response

/**
 * Base [Failure] class.
 * Every feature specific failure should extend [FeatureFailure] class.
 */
sealed class Failure<out T : Any>(data: T) : Event<T>(data) {

    object Erase : Failure<Unit>(Unit)

    interface CausedBy : HasPayload {

        val causedBy: Failure<*>?

        val at: StackTraceElement?

    }

    class BadRequest(response: Response<*>) : Failure<Response<*>>(response) {
        val errorCode: String
        val errorMessage: String

        init {
            // Construction can throw: the !! fails when there is no error body, and JSONObject or
            // getString throw JSONException when the body is not a JSON object or either key is
            // missing. string() also consumes the body stream, which can be read only once.
            val errorJson = JSONObject(data.errorBody()!!.string())
            errorCode = errorJson.getString(ERROR_CODE)
            errorMessage = errorJson.getString(ERROR_DESCRIPTION)
        }
    }

    class Forbidden(val response: Response<*>) : Failure<Unit>(Unit)

    class UnexpectedNetworkError(params: Params) :
        Failure<UnexpectedNetworkError.Params>(params) {

        constructor(exception: Throwable, request: Request? = null) : this(Params(exception, request))

        data class Params(
            var exception: Throwable,
            var request: Request?
        ) {
            // Only the exception message, the request host and the body object are printed, so a
            // call made without a request prints request=null, body=null.
            override fun toString() =
                "(reason=${exception.message}, request=${request?.url?.host}, body=${request?.body})"
        }
    }

    interface Factory<T : Any> {
        /**
         * The default wraps any reason in UnexpectedError, so implementations override it only for
         * the reasons they recognise.
         */
        fun produce(reason: T): Failure<*> = UnexpectedError(reason)

        companion object {
            // Lets a lambda act as a Factory, e.g. Factory<Throwable> { Timeout(it) }, with the
            // lambda replacing the default produce.
            operator fun <T : Any> invoke(produce: (reason: T) -> Failure<*>): Factory<T> =
                object : Factory<T> {
                    override fun produce(reason: T): Failure<*> = produce.invoke(reason)
                }
        }
    }

    class Timeout(val reason: Throwable) : Failure<Unit>(Unit)

    class ServerMaintenanceError : Failure<Unit>(Unit)
    class SessionExpired : Failure<Unit>(Unit)
    class AuthorizationError : Failure<Unit>(Unit)
    class LoginError : Failure<Unit>(Unit)

    class UnexpectedError(
        val reason: Any,
        override val causedBy: Failure<*>? = null,
        override val at: StackTraceElement? = null
    ) : Failure<Unit>(Unit), CausedBy {
        /**
         * An Exception reason is rendered as its stack trace, or as an empty string when none is
         * available; any other reason uses toString.
         */
        override val payload: String
            get() = "reason=${if (reason is Exception) reason.stackTraceAsString ?: "" else reason.toString()}"
    }

    class ExceptionFailure(val throwable: Throwable) : Failure<Unit>(Unit) {
        override val payload: String
            get() = throwable.stackTraceAsString ?: ""
    }

    /**
     * Unlike the sealed subclasses, this abstract class can be extended by feature code in other
     * files.
     */
    abstract class FeatureFailure<out T : Any>(data: T) : Failure<T>(data)

    class NetworkConnection(
        /**
         * If true, then network failure needs to inform user about logout.
         */
        val isForceLogout: Boolean,
        override val causedBy: Failure<*>?,
        override val at: StackTraceElement? = null
    ) : Failure<Unit>(Unit), CausedBy {
        override val payload: String
            get() = "isForceLogout=$isForceLogout"
    }

    companion object {
        /**
         * Keys read from the BadRequest error body JSON.
         */
        private const val ERROR_CODE = "errCode"
        private const val ERROR_DESCRIPTION = "errDesc"

        /**
         * This factory produces first, and its result is passed to other only when it is an R,
         * checked at runtime through reified R; otherwise the first result is kept. A null other
         * returns this unchanged. Example: chaining a ForbiddenFailureFactory means a produced
         * Forbidden is replaced by that factory's output.
         */
        inline fun <T : Any, reified R : Any> Factory<T>.plus(other: Factory<R>?): Factory<T> =
            other?.let {
                object : Factory<T> {
                    override fun produce(reason: T): Failure<*> =
                        this@plus.produce(reason).let {
                            if (it is R) other.produce(it)
                            else it
                        }
                }
            } ?: this

        /**
         * Applies plus over the list in order, skipping null entries, so each factory sees the
         * output of the chain built so far; a null or empty list returns this.
         */
        inline fun <T : Any, reified R : Any> Factory<T>.plus(others: List<Factory<R>?>?): Factory<T> =
            if (others.isNullOrEmpty()) this
            else {
                var res: Factory<T> = this
                others.filterNotNull().forEach { other ->
                    res = res.plus(other)
                }
                res
            }
    }
}
