/*
 * Reads the client profile held by the application object and wraps it in Either. Dispatchers.Main
 * is passed to UseCase.
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.interactor

import kotlinx.coroutines.Dispatchers
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.model.ProfileInfoModel
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

class GetClientProfile : UseCase<ProfileInfoModel, UseCase.None>(Dispatchers.Main) {
    override suspend fun run(params: None): Either<Failure<*>, ProfileInfoModel> {
        val profileInfoModel = ApplicationWrapper.getApp().profileInfoModel
        // A null profile becomes an UnexpectedError failure rather than an exception, and
        // GetDeliveryAddress returns that failure unchanged as its own result.
        return if (profileInfoModel == null) {
            Failure.UnexpectedError("Client's profile is null").failure()
        } else {
            profileInfoModel.success()
        }
    }
}
