/*
 * Turns a nullable app-config entity tree into non-null domain models. toAppConfig reads most
 * values from the nested appParams, using AppConfigEntity.EMPTY when that is absent. It hands each
 * section to a private helper that replaces missing values with false, zero, an empty string or
 * the section's EMPTY model. Storage hashes and the version status come from the outer entity
 * instead. The caller supplies the login fallback and the secret-question provider, which is
 * passed on without being called.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.converter

import org.dorvorix.core.clean.feature.sdk.app.data.entity.AppConfigEntity
import org.dorvorix.core.clean.feature.sdk.app.data.entity.EngagingEntity
import org.dorvorix.core.clean.feature.sdk.app.data.entity.ExtendedAppConfigEntity
import org.dorvorix.core.clean.feature.sdk.app.data.entity.LabelModuleEntity
import org.dorvorix.core.clean.feature.sdk.app.data.entity.LanguageEntity
import org.dorvorix.core.clean.feature.sdk.app.data.entity.LinksEntity
import org.dorvorix.core.clean.feature.sdk.app.data.entity.PaymentsEntity
import org.dorvorix.core.clean.feature.sdk.app.data.entity.PhonesEntity
import org.dorvorix.core.clean.feature.sdk.app.data.entity.TransactionDetailsEntity
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.core.clean.feature.sdk.app.domain.model.EngageConfig
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Label
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Links
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Login
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Payments
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Phones
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Registration
import org.dorvorix.core.clean.feature.sdk.app.domain.model.RequestMoney
import org.dorvorix.core.clean.feature.sdk.app.domain.model.SendMoney
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Storage
import org.dorvorix.core.clean.feature.sdk.app.domain.model.TopUp
import org.dorvorix.core.clean.feature.sdk.app.domain.model.TransactionDetails
import org.dorvorix.core.clean.feature.sdk.app.domain.model.value
import org.dorvorix.core.clean.feature.sdk.app.domain.model.Wallet
import org.dorvorix.core.clean.feature.sdk.banner.domain.model.Banner
import org.dorvorix.core.model.Language
import org.dorvorix.core.model.enums.LoginType

/** Converts the extended app config entity into the domain [AppConfig] */
fun ExtendedAppConfigEntity.toAppConfig(
    isSecretQuestionEnabledProvider: () -> Boolean,
    loginPrefix: String
) : AppConfig {

    // Shadows the nullable property, so every read below works on a non-null entity; without
    // appParams, all values come from AppConfigEntity.EMPTY.
    val appParams = appParams ?: AppConfigEntity.EMPTY

    // Each top-level feature flag counts a missing value as disabled.
    val googlePayPushProvisioning = appParams.googlePayPushProvisioning ?: false
    val isAccountCreationEnabled = appParams.isAccountCreationEnabled ?: false
    val isLinkingCardEnabled = appParams.isLinkingCardEnabled ?: false
    val isPrivacyPolicyAsDoc = appParams.isPrivacyPolicyAsDoc ?: false
    val isVideoCallsEnabled = appParams.isVideoCallsEnabled ?: false

    val registration = appParams.toRegistrationModel()
    // Links and phones are handed over as nullable receivers and fall back to EMPTY inside their
    // helpers. Payments and transaction details are null-checked here instead.
    val links = appParams.links.toLinksModel()
    val phones = appParams.phones.toPhonesModel()
    val loginInfo = appParams.toLoginModel(loginPrefix)
    val payments = appParams.payments?.toPaymentsModel() ?: Payments.EMPTY
    // A missing wallet block or limit gives Long.MAX_VALUE rather than zero, so absence yields the
    // largest possible limit.
    val wallet = Wallet(appParams.wallet?.creationAccountLimit ?: Long.MAX_VALUE)
    val defaultLanguage = appParams.defaultLanguage?.toLanguage() ?: Language.DEFAULT
    val isThemeSwitchSupported = appParams.paramsThemes?.isSwitchSupported ?: false
    val transactionDetails = appParams.transactionDetails?.toTransactionDetails() ?: TransactionDetails.EMPTY
    // Called on the outer entity, not appParams, because the hash fields belong to it;
    // versionColor below is read from there too.
    val storage = toStorage()
    val label = appParams.toLabelModel()
    val engageConfig = appParams.toEngageConfig()
    val versionUpdateStatus = versionColor.value()

    return AppConfig(
            googlePayPushProvisioning = googlePayPushProvisioning,
            accountCreation = isAccountCreationEnabled,
            cardLinking = isLinkingCardEnabled,
            privacyPolicyAsDocument = isPrivacyPolicyAsDoc,
            videoCall = isVideoCallsEnabled,

            registration = registration,
            links = links,
            phones = phones,
            login = loginInfo,
            payments = payments,
            wallet = wallet,
            defaultLanguage = defaultLanguage,
            themeSwitchAllowed = isThemeSwitchSupported,
            transactionDetails = transactionDetails,
            storage = storage,
            label = label,
            engageConfig = engageConfig,

            versionStatus = versionUpdateStatus,
            isSecretQuestionEnabledProvider = isSecretQuestionEnabledProvider
    )
}

private fun AppConfigEntity.toLoginModel(loginPrefix: String) : Login {
    // A loginSuffix sent by the server wins over the caller's value; with loginSuffix null and
    // loginPrefix "abc", the suffix is "abc".
    val suffix = loginSuffix ?: loginPrefix
    // A missing loginType is replaced by PASSWORD's alias before the lookup, so byAlias always
    // gets a non-null string.
    val type = LoginType.byAlias(loginType ?: LoginType.PASSWORD.alias)

    return Login(suffix, type)
}

private fun AppConfigEntity.toRegistrationModel() : Registration {
    // The safe call covers a missing registration block as well as missing flags inside it; both
    // give false.
    val isUsingCard = registration?.isUsingCard ?: false
    val isUsingCardRequired = registration?.isUsingCardRequired ?: false
    // The shadowing val reads the entity's lowestAge, converting it with toInt() or using
    // Registration.DEFAULT_MINIMUM_AGE when it is null.
    val lowestAge = lowestAge?.toInt() ?: Registration.DEFAULT_MINIMUM_AGE

    return Registration(
            isUsingCard = isUsingCard,
            isUsingCardRequired = isUsingCardRequired,
            lowestAge = lowestAge
    )
}

private fun LinksEntity?.toLinksModel() : Links {
    // A null receiver skips run, and the elvis returns Links.EMPTY; otherwise the entity's legal
    // field feeds legalDocs and the other fields keep their names.
    return this?.run {
        Links(
                contactUs = this.contactUs,
                faq = this.faq,
                privacyPolicy = this.privacyPolicy,
                vendorSite = this.vendorSite,
                legalDocs = this.legal
        )
    } ?: Links.EMPTY
}

private fun PhonesEntity?.toPhonesModel() : Phones {
    return this?.run {
        Phones(
                infoLine = this.infoLine ?: ""
        )
    } ?: Phones.EMPTY
}

private fun PaymentsEntity.toPaymentsModel() : Payments {
    // Each payment block falls back to its own EMPTY model when absent, and each flag inside a
    // present block falls back to false.
    val requestMoney = requestMoney?.run {
        RequestMoney(
                dipTransfer = this.isDipTransferEnabled ?: false,
                faceToFace = this.isFaceToFaceEnabled ?: false
        )
    } ?: RequestMoney.EMPTY

    val sendMoney = sendMoney?.run {
        SendMoney(
                dipTransfer = this.isDipTransferEnabled ?: false,
                faceToFace = this.isFaceToFaceEnabled ?: false,
                bankTransfer = this.isBankTransferEnabled ?: false
        )
    } ?: SendMoney.EMPTY

    val topUp = topUp?.run {
        TopUp(
                bankTransfer = this.isBankTransferEnabled ?: false,
                quickPay = this.isQuickPayEnabledForPoles ?: false,
                thirdPartyCard = this.isThirdPartyEnabled ?: false
        )
    } ?: TopUp.EMPTY

    // Arguments are positional, so their order must match the Payments constructor.
    return Payments(requestMoney, sendMoney, topUp)
}

private fun LanguageEntity.toLanguage() : Language {
    // A missing id becomes 0L, a missing name or code an empty string.
    return Language(name = name.orEmpty(), code = code.orEmpty(), id = id ?: 0L)
}

private fun TransactionDetailsEntity.toTransactionDetails() : TransactionDetails {
    return TransactionDetails(
            canChangeCategory = isCategoryChangeable ?: false,
            canRepeatTransfer = isPaymentsRepeatable ?: false
    )
}

private fun ExtendedAppConfigEntity.toStorage() : Storage {
    // Each missing hash becomes an empty string; countryHash feeds countriesHash and langHash
    // feeds languagesHash.
    return Storage(
            countriesHash = countryHash ?: "",
            topCountriesHash = topCountriesHash ?: "",
            languagesHash = langHash ?: ""
    )
}

private fun AppConfigEntity.toLabelModel() : Label {
    // The banner URL is read from AppConfigEntity itself, while the three visibility flags come
    // from labelModule or from LabelModuleEntity.EMPTY when that is absent.
    return (labelModule ?: LabelModuleEntity.EMPTY).let { entity ->
        Label(
                banner = Banner(imageUrl = mainScreenBannerUrl ?: ""),
                menuVisibility = entity.shouldShowInMenu ?: false,
                topupVisibility = entity.shouldShowInTopUp ?: false,
                homeScreenVisibility = entity.shouldShowOnMainScreen ?: false
        )
    }
}

private fun AppConfigEntity.toEngageConfig() : EngageConfig {
    return (engagingConfig ?: EngagingEntity.EMPTY).run {
        // Missing day counts become 0.0 and missing switches false, and a missing engaging block
        // uses EngagingEntity.EMPTY.
        EngageConfig(
                daysBetweenReviews = daysBetweenReviews ?: 0.0,
                daysForReview = daysForReview ?: 0.0,
                isNewVersionEnabled = isNewVersionEnabled ?: false,
                isReviewEnabled = isReviewEnabled ?: false
        )
    }
}
