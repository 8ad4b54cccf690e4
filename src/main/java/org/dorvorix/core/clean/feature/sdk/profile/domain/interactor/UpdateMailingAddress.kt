/*
 * Updates the profile's mailing address after checking it against the stored one. run resolves the
 * country code, builds an Address, and compares it with the current delivery address before
 * calling the repository. A failed country lookup ends run with that failure. A failed
 * delivery-address lookup becomes Address.EMPTY, so the write still happens. The invoke overload
 * just packs its arguments into Params.
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.country.domain.converter.toOldCountry
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.GetCountryByCode
import org.dorvorix.core.clean.feature.sdk.profile.data.ProfileRepository
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.Address
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.MAILING_ADDRESS_TYPE
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.REGISTRATION_ADDRESS_TYPE
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

class UpdateMailingAddress
constructor(private val profileRepository: ProfileRepository,
            private val getCountry: GetCountryByCode,
            private val getDeliveryAddress: GetDeliveryAddress) : UseCase<None, UpdateMailingAddress.Params>() {

    override suspend fun run(params: Params): Either<Failure<*>, None> {
        // The left branch returns from run at once, so no address is built or written when the
        // country code cannot be resolved.
        val country = getCountry(params.countryCode).fold(fnL = { return failure(it) }, fnR = { it })
        // The flag only picks the type tag, 10 for true and 20 for false; city, lines and postal
        // code still come from params either way.
        val addressType = if (params.sameAsRegistrationAddress) REGISTRATION_ADDRESS_TYPE else MAILING_ADDRESS_TYPE
        val address = Address(addressType, params.city, country.toOldCountry(), params.lineOne, params.lineTwo, params.postalCode)
        // Skip the update when the stored delivery address is already the same
        val currentAddress = getDeliveryAddress(0).fold(fnL = { Address.EMPTY }, fnR = { it })
        // Data-class equality compares all six properties, so an address that differs only in its
        // type tag still triggers an update.
        return if (address == currentAddress) success(None)
        else profileRepository.updateMailingAddress(address)
    }

    // Params orders its fields differently, with country code and postal code before city, so the
    // constructor call below keeps that order.
    suspend operator fun invoke(sameAsRegistrationAddress: Boolean,
                                city: String,
                                countryCode: String,
                                lineOne: String,
                                lineTwo: String,
                                postalCode: String): Either<Failure<*>, None> =
        invoke(Params(sameAsRegistrationAddress, countryCode, postalCode, city, lineOne, lineTwo))

    @Suppress("MemberVisibilityCanPrivate")
    class Params(val sameAsRegistrationAddress: Boolean,
                 val countryCode: String,
                 val postalCode: String,
                 val city: String,
                 val lineOne: String,
                 val lineTwo: String)
}
