/*
 * Turns a network profile whose fields may all be null into the ProfileInfo domain model by giving
 * every missing value a default of false, 0, an empty string or an empty list. convertToOldModel
 * then builds the older ProfileInfoModel from that ProfileInfo and from language, country and
 * currency objects that the caller resolves separately. Private helpers convert the nested
 * entities and the domain reference types into their older counterparts.
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.converter

import java.util.Date

import org.dorvorix.core.clean.feature.sdk.country.domain.model.Country
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.clean.feature.sdk.profile.data.entity.AddressEntity
import org.dorvorix.core.clean.feature.sdk.profile.data.entity.AvatarEntity
import org.dorvorix.core.clean.feature.sdk.profile.data.entity.ImageStatusEntity
import org.dorvorix.core.clean.feature.sdk.profile.data.entity.ProfileNetworkEntity
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.Avatar
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.ImageStatus
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.ProfileInfo
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.RawAddress
import org.dorvorix.core.model.AvatarModel
import org.dorvorix.core.model.ImageTypeModel
import org.dorvorix.core.model.ProfileInfoModel
import org.dorvorix.core.model.enums.CardholderNameState

/**
 * A null birthDate becomes 0L, which convertToOldModel later turns into the epoch date. A missing
 * avatar goes through the same mapper by way of AvatarEntity.EMPTY.
 */
fun ProfileNetworkEntity.toModel(): ProfileInfo = ProfileInfo(
    addDocsAvailable = addDocsAvail ?: false,
    addresses = addresses?.map { it.toModel() } ?: emptyList(),
    avatar = avatar?.toModel() ?: AvatarEntity.EMPTY.toModel(),
    birthDate = birthDate ?: 0L,
    birthDateAsDate = birthDateAsDate.orEmpty(),
    cardholderName = cardholderName.orEmpty(),
    cardholderNameState = cardholderNameState.orEmpty(),
    clientFirstName = clientFirstName.orEmpty(),
    clientLastName = clientLastName.orEmpty(),
    countryId = countryId ?: 0L,
    residenceCountryId = residenceCountryId ?: 0L,
    currencyId = currencyId ?: 0L,
    currencyCode = ccyCode.orEmpty(),
    dueDiligenceStatus = ddStatus.orEmpty(),
    email = email.orEmpty(),
    registeredAddressAsMailing = registeredAddrAsmail ?: false,
    emailIsVerified = emailIsVerified ?: false,
    id = id ?: 0L,
    imagesStatus = imagesStatus?.map { it.toModel() } ?: emptyList(),
    languageId = langId ?: 0L,
    mainPhone = mainPhone.orEmpty(),
    presentedLogin = presentedLogin.orEmpty(),
    secretAnswerAttemptsCount = secAnswerAttemptCnt ?: 0L,
    secretQuestion = secQuestion.orEmpty(),
    stateId = stateId ?: 0L,
    clientIsNew = clientIsNew ?: false,
    isStrongPassword = isStrongPassword ?: false,
)

/**
 * A null typeId becomes 0L, the same type that convertToOldModel treats as the mailing address.
 */
private fun AddressEntity.toModel(): RawAddress = RawAddress(
    city = city.orEmpty(),
    countryId = countryId ?: 0L,
    streetLine1 = streetLine1.orEmpty(),
    streetLine2 = streetLine2.orEmpty(),
    typeId = typeId ?: 0L,
    zip = zip.orEmpty(),
)

private fun AvatarEntity.toModel(): Avatar = Avatar(
    imageType = imageType.orEmpty(),
    imageUrl = imageURL.orEmpty(),
)

/**
 * The entity spells this field stateID, while the model uses stateId.
 */
private fun ImageStatusEntity.toModel(): ImageStatus = ImageStatus(
    linkId = linkId ?: 0L,
    stateId = stateID ?: 0L,
    typeId = typeId ?: 0L,
)

/**
 * Only mailingAddressCountry depends on the address list, and it is applied only when an address
 * has typeId 0. The country argument fills both the country and the legal-contract country.
 */
fun convertToOldModel(
    profileInfo: ProfileInfo,
    language: Language,
    country: Country,
    residenceCountry: Country,
    mailingAddressCountry: Country,
    currency: Currency,
): ProfileInfoModel {
    return ProfileInfoModel().apply {
        id = profileInfo.id
        this.language = language.toOldLanguage()
        name = profileInfo.clientFirstName
        surname = profileInfo.clientLastName
        phone = profileInfo.mainPhone
        email = profileInfo.email
        // Converting once means both fields share one object, not two equal copies.
        val oldCountry = country.toOldCountry()
        this.country = oldCountry
        countryOfLegalContract = oldCountry
        countryOfResidence = residenceCountry.toOldCountry()
        this.currency = currency.toOldCurrency()
        // Date reads the value as milliseconds since the epoch, so the default of 0 gives
        // 1970-01-01 UTC.
        birthDate = Date(profileInfo.birthDate)
        this.birthDateAsDate = profileInfo.birthDateAsDate
        cardholderName = profileInfo.cardholderName
        cardholderNameState = CardholderNameState.findByValue(profileInfo.cardholderNameState)
        clientImageList = profileInfo.imagesStatus.map {
            ImageTypeModel(it.typeId.toInt(), it.linkId)
        }
        // Only the URL carries over. The avatar's imageType is dropped and the first argument is
        // passed as null.
        avatar = AvatarModel(null, profileInfo.avatar.imageUrl)
        // Addresses are applied in list order, so with two type-0 entries the second one
        // overwrites the mailing fields. Types other than 0 and 3 are ignored.
        profileInfo.addresses.forEach {
            when (it.typeId) {
                0L -> {
                    mailingAddress = it.streetLine1
                    mailingAddressLine2 = it.streetLine2
                    mailingCity = it.city
                    mailingPostalCode = it.zip
                    mailingCountry = mailingAddressCountry.toOldCountry()
                }

                // Type 3 fills the main address fields but sets no country here. The country comes
                // only from the country argument.
                3L -> {
                    address = it.streetLine1
                    addressLine2 = it.streetLine2
                    city = it.city
                    postalCode = it.zip
                }
            }
        }
        isAddressRegisteredAsMail = profileInfo.registeredAddressAsMailing
        isEmailVerified = profileInfo.emailIsVerified
        ddStatus = profileInfo.dueDiligenceStatus
        secretQuestion = profileInfo.secretQuestion
        isPasswordStrong = profileInfo.isStrongPassword
    }
}

/**
 * The old Language takes name, code and id by position.
 */
private fun Language.toOldLanguage(): org.dorvorix.core.model.Language =
    org.dorvorix.core.model.Language(name, code, id)

/**
 * Inside apply, the labels select the domain Country's id, code and defaultCurrencyId over the old
 * model's same-named properties. Without them, each property would be assigned to itself.
 */
private fun Country.toOldCountry(): org.dorvorix.core.model.Country = org.dorvorix.core.model.Country(name).apply {
    id = this@toOldCountry.id
    code = this@toOldCountry.code
    defaultCurrencyId = this@toOldCountry.defaultCurrencyId
    canHaveFDD = fddSuitable
    forMail = mailing
    forResidence = residential
}

/**
 * The old Currency is built from the code, and the id and symbol are then copied through labels
 * for the same reason.
 */
private fun Currency.toOldCurrency(): org.dorvorix.core.model.Currency = org.dorvorix.core.model.Currency(code).apply {
    id = this@toOldCurrency.id
    symbol = this@toOldCurrency.symbol
}
