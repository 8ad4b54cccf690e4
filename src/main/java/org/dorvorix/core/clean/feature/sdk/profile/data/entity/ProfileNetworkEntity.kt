/*
 * Network form of the client profile, where every field is nullable so a payload without some
 * values still maps. The address list, the avatar and the image status list reuse the other entity
 * classes, and toModel converts this entity for the domain layer.
 */
package org.dorvorix.core.clean.feature.sdk.profile.data.entity

class ProfileNetworkEntity(
    val addDocsAvail: Boolean?,
    val addresses: List<AddressEntity>?,
    val avatar: AvatarEntity?,
    val birthDate: Long?,
    val birthDateAsDate: String?,
    val cardholderName: String?,
    val cardholderNameState: String?,
    val ccyCode: String?,
    val clientFirstName: String?,
    val clientLastName: String?,
    val countryId: Long?,
    val residenceCountryId: Long?,
    val currencyId: Long?,
    val ddStatus: String?,
    val email: String?,
    val registeredAddrAsmail: Boolean?,
    val emailIsVerified: Boolean?,
    val id: Long?,
    val imagesStatus: List<ImageStatusEntity>?,
    val langId: Long?,
    val mainPhone: String?,
    val presentedLogin: String?,
    val secAnswerAttemptCnt: Long?,
    val secQuestion: String?,
    val stateId: Long?,
    val clientIsNew: Boolean?,
    val isStrongPassword: Boolean?
) {
    companion object {
        /**
         * All 27 constructor arguments are null in declaration order, so adding or removing a
         * field means changing this positional list. The repository uses it when a successful
         * response has no body.
         */
        val EMPTY = ProfileNetworkEntity(null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null,
            null, null, null, null, null)
    }
}
