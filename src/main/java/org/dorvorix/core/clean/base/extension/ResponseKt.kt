/*
 * Reads headers from the request behind a Retrofit response, not from the response's own headers.
 */
package org.dorvorix.core.clean.base.extension

import retrofit2.Response

fun <T> Response<T>.getHeader(headerTitle: String): String? = raw().request.header(headerTitle)

fun <T> Response<T>.hasHeader(headerTitle: String): Boolean = getHeader(headerTitle) != null
