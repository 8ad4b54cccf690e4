/*
 * Builds the delivery address from the client profile, using either the registration fields or the
 * mailing fields. The int parameter is the requested address type. A failed profile lookup is
 * returned unchanged, and each missing field is filled with an empty string or Country("").
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.interactor

import kotlinx.coroutines.Dispatchers
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.Address
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.MAILING_ADDRESS_TYPE
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.REGISTRATION_ADDRESS_TYPE
import org.dorvorix.core.model.Country
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

class GetDeliveryAddress(
    private val getClientProfile: GetClientProfile
) : UseCase<Address, Int>(Dispatchers.Main) {
    override suspend fun run(params: Int): Either<Failure<*>, Address> =
        when (val profile = getClientProfile(None)) {
            is Either.Left -> profile.a.failure()
            is Either.Right -> {
                // Registration data is used when it is requested, when the request is 0 and the
                // profile marks the registered address as the mailing one, or when mailingAddress
                // is null or "". So a request for the mailing type can still return registration
                // data. Example: request 0, isAddressRegisteredAsMail false and mailingAddress set
                // reaches the mailing branch.
                if (params == REGISTRATION_ADDRESS_TYPE
                    || (params == 0 && profile.b.isAddressRegisteredAsMail)
                    || profile.b.mailingAddress.isNullOrEmpty()
                ) {
                    Address(
                        REGISTRATION_ADDRESS_TYPE,
                        profile.b.city ?: "",
                        profile.b.countryOfResidence ?: Country(""),
                        profile.b.address ?: "",
                        profile.b.addressLine2 ?: "",
                        profile.b.postalCode ?: ""
                    ).success()
                } else {
                    Address(
                        MAILING_ADDRESS_TYPE,
                        profile.b.mailingCity ?: "",
                        profile.b.mailingCountry ?: Country(""),
                        profile.b.mailingAddress ?: "",
                        profile.b.mailingAddressLine2 ?: "",
                        profile.b.mailingPostalCode ?: ""
                    ).success()
                }
            }
        }
}
