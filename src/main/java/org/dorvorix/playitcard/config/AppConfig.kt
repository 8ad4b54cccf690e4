/*
 * Defines the app's fallback configuration as a single top-level value, built when this file's
 * members are first initialized. It turns every boolean flag off, takes each nested section from
 * its library-supplied empty or default value, and assembles only the login section locally from a
 * prefix constant and a login type.
 */
package org.dorvorix.playitcard.config

import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.core.clean.feature.sdk.app.domain.model.EngageConfig
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Label
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Links
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Login
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Payments
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Phones
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Registration
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Storage
import org.dorvorix.core.clean.feature.sdk.app.domain.model.TransactionDetails
import org.dorvorix.core.clean.feature.sdk.app.domain.model.VersionStatus
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Wallet
import org.dorvorix.core.model.Language
import org.dorvorix.core.model.enums.LoginType

/**
 * Prefix paired with password login in the fallback login; being private, it is visible only
 * inside this file.
 */
private const val DEFAULT_LOGIN_PREFIX = "9_"
/**
 * Declared above EMPTY because top-level initializers run in source order, so this Login exists
 * before EMPTY reads it.
 */
private val DEFAULT_LOGIN = Login(DEFAULT_LOGIN_PREFIX, LoginType.PASSWORD)

/**
 * Fallback config. Every feature flag is off, sections use their EMPTY or DEFAULT values,
 * version status is UNKNOWN, and the secret question provider always returns false.
 */
val EMPTY = AppConfig(
    googlePayPushProvisioning = false,
    accountCreation = false,
    cardLinking = false,
    privacyPolicyAsDocument = false,
    videoCall = false,
    registration = Registration.EMPTY,
    links = Links.EMPTY,
    phones = Phones.EMPTY,
    login = DEFAULT_LOGIN,
    payments = Payments.EMPTY,
    wallet = Wallet.DEFAULT,
    defaultLanguage = Language.DEFAULT,
    themeSwitchAllowed = false,
    transactionDetails = TransactionDetails.EMPTY,
    storage = Storage.EMPTY,
    label = Label.EMPTY,
    engageConfig = EngageConfig.EMPTY,
    versionStatus = VersionStatus.UNKNOWN,
    isSecretQuestionEnabledProvider = { false }
)
