/*
 * Builds the residence address from the client profile's registration fields and always tags it
 * REGISTRATION_ADDRESS_TYPE, with empty strings and Country("") for missing values. Unlike
 * GetDeliveryAddress, it takes no parameter and never falls back to the mailing fields.
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.interactor

import kotlinx.coroutines.Dispatchers
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.Address
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.REGISTRATION_ADDRESS_TYPE
import org.dorvorix.core.model.Country
import org.dorvorix.either.Either
import org.dorvorix.either.success

class GetResidenceAddress(
    private val getClientProfile: GetClientProfile
) : UseCase<Address, UseCase.None>(Dispatchers.Main) {
    override suspend fun run(params: None): Either<Failure<*>, Address> =
        getClientProfile(None).getOrReturn().let { profile ->
            Address(
                REGISTRATION_ADDRESS_TYPE,
                profile.city ?: "",
                profile.countryOfResidence ?: Country(""),
                profile.address ?: "",
                profile.addressLine2 ?: "",
                profile.postalCode ?: ""
            ).success()
        }
}
