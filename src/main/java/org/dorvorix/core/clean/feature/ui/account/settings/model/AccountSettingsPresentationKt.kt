/*
 * Derives which account settings options to offer from the account's flags, its payment cards and
 * app configuration; JvmName pins the facade class name for Java callers.
 */
@file:JvmName("AccountSettingsPresentationKt")

package org.dorvorix.core.clean.feature.ui.account.settings.model

import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard

fun defineAccountSettingsPresentation(account: Account,
                                      paymentCards: List<PaymentCard>,
): AccountSettingsPresentation {
    // Needs both the app-wide switch and the card's own permission.
    val linkCardOption = appConfig.cardLinking && account.plasticCard.canLink
    // Visible only for owned accounts, also reporting whether this one is already the default.
    val setAsDefaultOption = DefaultAccountPresentation(account.isOwn, account.isDefault)
    val renameAccountOption = !account.isMain && !account.isShared
    val closeAccountOption = !account.isMain && !account.isShared
    val accountLimitsOption = !account.isMain
    // True if any card has a positive in-control ID; an empty list gives false.
    val accountSecurityOption = paymentCards.any { it.inControlCpnId > 0 }
    return AccountSettingsPresentation(linkCardOption,
                                       setAsDefaultOption,
                                       renameAccountOption,
                                       closeAccountOption,
                                       true,
                                       accountLimitsOption,
                                       accountSecurityOption,
                                       )
}
