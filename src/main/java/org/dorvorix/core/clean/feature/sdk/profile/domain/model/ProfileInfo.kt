/*
 * Holds one client's profile: names, contacts, country, currency, language and state ids, a list
 * of RawAddress entries, avatar, image statuses, and verification and security flags.
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.model

/**
 * All fields are read-only vals, so changes go through copy, and equality compares every field,
 * lists included.
 */
data class ProfileInfo(
    val addDocsAvailable: Boolean,
    val addresses: List<RawAddress>,
    val avatar: Avatar,
    val birthDate: Long,
    val birthDateAsDate: String,
    val cardholderName: String,
    val cardholderNameState: String,
    val clientFirstName: String,
    val clientLastName: String,
    val countryId: Long,
    val residenceCountryId: Long,
    val currencyId: Long,
    val currencyCode: String,
    val dueDiligenceStatus: String,
    val email: String,
    val registeredAddressAsMailing: Boolean,
    val emailIsVerified: Boolean,
    val id: Long,
    val imagesStatus: List<ImageStatus>,
    val languageId: Long,
    val mainPhone: String,
    val presentedLogin: String,
    val secretAnswerAttemptsCount: Long,
    val secretQuestion: String,
    val stateId: Long,
    val clientIsNew: Boolean,
    val isStrongPassword: Boolean
)
