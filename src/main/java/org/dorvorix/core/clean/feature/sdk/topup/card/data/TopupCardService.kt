/*
 * Backs TopupCardApi with Retrofit's generated implementation through delegation.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.data

import retrofit2.Retrofit

class TopupCardService(retrofit: Retrofit) : TopupCardApi by retrofit.create(TopupCardApi::class.java)
