/*
 * Declares the Retrofit client consents endpoints. Two GET requests return a ConsentsEntity: one
 * for the client's saved answers and one for the registration questions, which are filtered by
 * language and country. A POST request sends a ConsentsAgreementEntity as the body and leaves the
 * response untyped. Every method returns an unexecuted Call, so the caller decides when to run it.
 */
package org.dorvorix.core.clean.feature.sdk.consents.data

import org.dorvorix.core.clean.feature.sdk.consents.data.entity.ConsentsAgreementEntity
import org.dorvorix.core.clean.feature.sdk.consents.data.entity.ConsentsEntity

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Service interface for the client consents endpoints
 */
interface ConsentsApi {
  companion object {
      private const val GET_CONSENTS = "clientProfile/getClientAnswer"
      private const val SAVE_CONSENTS = "clientProfile/saveClientAnswer"
      private const val GET_REGISTRATION_CONSENTS = "references/questions"
      /**
       * These are the query parameter names for getRegistrationConsents. Their values are sent as
       * the Long arguments.
       */
      private const val PARAM_LANG_ID = "langId"
      private const val PARAM_COUNTRY_ID = "countryId"
  }

  @GET(GET_CONSENTS)
  fun getConsents(): Call<ConsentsEntity>

  @GET(GET_REGISTRATION_CONSENTS)
  fun getRegistrationConsents(@Query(PARAM_LANG_ID) langId: Long, @Query(PARAM_COUNTRY_ID) countryId: Long): Call<ConsentsEntity>

  @POST(SAVE_CONSENTS)
  fun saveConsents(@Body  consentsAgreement: ConsentsAgreementEntity): Call<Any>
}
