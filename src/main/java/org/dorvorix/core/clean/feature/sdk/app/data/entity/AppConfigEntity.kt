/*
 * Holds application settings as a data class in which every field is nullable, so any setting may
 * be absent. Grouped settings nest other entity types. EMPTY is a shared instance with nothing
 * set.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class AppConfigEntity(
    val googlePayPushProvisioning: Boolean?,
    val isAccountCreationEnabled: Boolean?,
    val isLinkingCardEnabled: Boolean?,
    val isPrivacyPolicyAsDoc: Boolean?,
    val isSecretQuestionActive: Boolean?,
    val isVideoCallsEnabled: Boolean?,
    val links: LinksEntity?,
    val phones: PhonesEntity?,
    val loginSuffix: String?,
    val loginType: String?,
    val lowestAge: Long?,
    val paramsThemes: ThemesEntity?,
    val payments: PaymentsEntity?,
    val wallet: WalletEntity?,
    val defaultLanguage: LanguageEntity?,
    val engagingConfig: EngagingEntity?,
    val registration: RegistrationEntity?,
    val transactionDetails: TransactionDetailsEntity?,
    val mainScreenBannerUrl: String?,
    val labelModule: LabelModuleEntity?
) {
    companion object {
        /**
         * Every argument is null and is passed by position, so their order must follow the
         * constructor. Because this is a data class, EMPTY equals any instance built entirely from
         * nulls, so callers can detect an unset config by comparing it with EMPTY.
         */
        val EMPTY = AppConfigEntity(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }
}
