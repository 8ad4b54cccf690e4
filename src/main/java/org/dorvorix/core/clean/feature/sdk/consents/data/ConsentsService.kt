package org.dorvorix.core.clean.feature.sdk.consents.data

import retrofit2.Retrofit

/**
 * Retrofit service implementation for [ConsentsApi]
 */
internal class ConsentsService(retrofit: Retrofit) : ConsentsApi by retrofit.create(ConsentsApi::class.java)
