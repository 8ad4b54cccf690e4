/*
 * Holds the app configuration as feature flags and nested setting groups, with the secret question
 * flag computed from a supplied provider function.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

import org.dorvorix.core.model.Language

class AppConfig(
    val googlePayPushProvisioning: Boolean,
    val accountCreation: Boolean,
    val cardLinking: Boolean,
    val privacyPolicyAsDocument: Boolean,
    val videoCall: Boolean,
    val registration: Registration,
    val links: Links,
    val phones: Phones,
    val login: Login,
    val payments: Payments,
    val wallet: Wallet,
    val defaultLanguage: Language,
    val themeSwitchAllowed: Boolean,
    val transactionDetails: TransactionDetails,
    val storage: Storage,
    val label: Label,
    val engageConfig: EngageConfig,
    val versionStatus: VersionStatus,
    private val isSecretQuestionEnabledProvider: () -> Boolean?
) {
    /**
     * A null from the provider counts as enabled, so only an explicit false turns it off; the
     * provider runs again on every read.
     */
    val isSecretQuestionEnabled: Boolean
        // enabled unless the provider says otherwise
        get() = isSecretQuestionEnabledProvider() ?: true
    companion object {
        const val SECRET_QUESTION_FEATURE = false
    }
}
