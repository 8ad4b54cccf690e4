/*
 * Runs SMS verification for changing the client's phone number: one request asks the server to
 * text a code to the new number, and the send task submits that code with the number and both
 * passwords. Both calls pass the Base64 secret answer from SecretAnswerVerificationManager.
 */
package org.dorvorix.core.managers

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.dorvorix.core.api.Api
import org.dorvorix.core.api.RxDefaultCallback
import org.dorvorix.core.api.entity.UpdatePhoneEntity
import org.dorvorix.core.model.SMSVerificationModel

class ChangePhoneSMSVerificationManager(phone : String,
                                        private val password: String,
                                        private val confirmedPassword: String) : SmsVerificationManagerBase<Any>(SMSVerificationModel(phone)) {

    /**
     * Maps the reply to its smsNumber, calls the server on the io scheduler, and delivers the
     * result to callback on the main thread.
     */
    override fun requestServerToSendSMS(langId: Long, callback: RxDefaultCallback<Long>) {
        Api.get()
                .sendSmsCodeForNewPhoneNumber(SecretAnswerVerificationManager.getSecretAnswerInBase64(), model.phoneNum)
                .map { it.smsNumber }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * Returns the request without subscribing, so the caller chooses the threads; code comes from
     * the base class.
     */
    override fun initSendCodeTask(): Single<Any> {
        val updatePhoneEntity =
                UpdatePhoneEntity(
                        code,
                        model.phoneNum,
                        password,
                        confirmedPassword)

        return Api.get()
                .updateClientPhone(SecretAnswerVerificationManager.getSecretAnswerInBase64(), updatePhoneEntity)
    }

}
