package org.dorvorix.base.domain.repository

import org.dorvorix.base.domain.failure.Failure
import retrofit2.Response

/**
 * Call form of networkFailureFactory in Network.kt; a separate file because both compile to
 * getNetworkFailureFactory().
 */
fun getNetworkFailureFactory(): Failure.Factory<Response<*>> = networkFailureFactory
