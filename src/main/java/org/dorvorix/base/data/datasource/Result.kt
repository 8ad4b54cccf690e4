package org.dorvorix.base.data.datasource

import org.dorvorix.base.data.exception.ApiException

/**
 * Result is a wrapper class that contains operation result with either value or exception thrown in scope of operation.
 */
class Result<out T> private constructor(private val data: T?, val exception: ApiException?) {

    /**
     * Retrieves operation result value.
     */
    val value: T
        get() = data!!

    /**
     * Retrieves operation result value if successful.
     */
    fun getValueOrNull(): T? = if (isSuccessful) value else null

    /**
     * Checks if operation is successful.
     */
    val isSuccessful: Boolean
        get() = exception == null

    /**
     * Retrieves operation result or throws exception.
     */
    @get:Throws(Throwable::class)
    val valueOrThrow: T
        get() = if (isSuccessful) value else throw exception!!

    /**
     * Prints data as is, so a failure shows value:null.
     */
    override fun toString(): String {
        return "Result(value:$data, exception:$exception)"
    }

    companion object {

        fun <T> success(value: T): Result<T> = Result(value, null)

        /**
         * Data stays null here, so reading value on a failure throws. Use getValueOrNull or
         * valueOrThrow instead.
         */
        fun <T> failure(exception: ApiException): Result<T> = Result(null, exception)
    }
}
