/*
 * Supplies the password-change steps to SmsVerificationManagerBase, which is built for the phone
 * in the current profile. One method asks the server to send the OTP SMS and reports the returned
 * number to the callback. The other builds the updatePassword Single from the stored request. The
 * secret answer travels as a separate argument, while the three passwords and the inherited code
 * are packed into an UpdatePasswordEntity.
 */
package org.dorvorix.core.activity.security

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.api.Api
import org.dorvorix.core.api.RxDefaultCallback
import org.dorvorix.core.api.entity.UpdatePasswordEntity
import org.dorvorix.core.managers.SmsVerificationManagerBase
import org.dorvorix.core.model.SMSVerificationModel

class ChangePasswordSmsManager(
    private val request: UpdatePasswordRequest
) : SmsVerificationManagerBase<Any>(SMSVerificationModel(ApplicationWrapper.getApp().profileInfoModel.phone)) {

    override fun requestServerToSendSMS(
        langId: Long,
        callback: RxDefaultCallback<Long>?
    ) {
        Api.get()
            .updatePasswordSendOtp()
            .map { it.smsNumber ?: 0 }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback as SingleObserver<in Long>)
    }

    override fun initSendCodeTask(): Single<Any> {
        val updatePasswordMapped = toUpdatePasswordEntity(request)

        return Api.get().updatePassword(
            request.secretAnswer,
            updatePasswordMapped
        )
    }

    private fun toUpdatePasswordEntity(passwordRequest: UpdatePasswordRequest): UpdatePasswordEntity {
        // code is read from the base class when this entity is built inside initSendCodeTask, not
        // when the manager is constructed.
        return UpdatePasswordEntity(
            passwordRequest.oldPassword,
            passwordRequest.password,
            passwordRequest.confirmedPassword,
            code
        )
    }

    data class UpdatePasswordRequest(
        val secretAnswer: String,
        val oldPassword: String,
        val password: String,
        val confirmedPassword: String
    )
}
