/*
 * Retrofit interface for phone registration calls. One GET checks a phone number with a code and
 * loads a save point, one POST requests a code for a phone, and one POST sends a verify-push
 * request. Each method returns a Call that does nothing until it is executed or enqueued, and each
 * path resolves against the Retrofit base URL.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.data

import org.dorvorix.core.api.entity.LoadSavePointWithPhoneCheckResponseEntity
import org.dorvorix.core.clean.feature.sdk.registration.phone.data.entity.PushIdEntity
import org.dorvorix.core.clean.feature.sdk.registration.phone.data.entity.PushRequestEntity
import org.dorvorix.core.clean.feature.sdk.registration.phone.data.entity.SmsRequestEntity
import org.dorvorix.core.clean.feature.sdk.registration.phone.data.entity.VerificationCodeSendingEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PhoneVerificationApi {

    @GET(SEND_SMS_CODE)
    fun loadSavepointByPhone(
            @Query(PARAM_LANG_ID) languageId: Long,
            @Query(PARAM_PHONE_NUMBER) phone: String,
            @Query(PARAM_CODE) code: String
    ): Call<LoadSavePointWithPhoneCheckResponseEntity>

    /**
     * Sends the request entity as the body and passes the phone number separately in the phoneNum
     * query parameter.
     */
    @POST(REQUEST_SMS_CODE_PUSH)
    fun requestVerificationCode(
            @Body smsRequest: SmsRequestEntity,
            @Query(PARAM_PHONE_NUMBER) phone: String
    ): Call<VerificationCodeSendingEntity>

    @POST(SEND_VERIFY_PUSH)
    fun sendVerifyPushRequest(
            @Body pushRequest: PushRequestEntity
    ): Call<PushIdEntity>

    /**
     * These must stay const because annotation arguments accept only compile-time constants.
     */
    companion object {
        private const val SEND_SMS_CODE = "userRegistration/checkPhoneAndLoadSavePoint"
        private const val REQUEST_SMS_CODE_PUSH = "userRegistration/sendSMSCodeForPhone4"
        private const val SEND_VERIFY_PUSH = "userRegistration/sendVerifyPush"

        private const val PARAM_LANG_ID = "langId"
        private const val PARAM_PHONE_NUMBER = "phoneNum"
        private const val PARAM_CODE = "code"
    }
}
