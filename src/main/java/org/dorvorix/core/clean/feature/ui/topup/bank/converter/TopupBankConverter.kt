/*
 * Maps domain credentials to the presentation model by passing ten fields by position, so their
 * order must match the constructor's parameter order.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank.converter

import org.dorvorix.core.clean.feature.sdk.topup.bank.domain.model.AccountCredentials
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsPresentation

internal fun AccountCredentials.toCredentialsPresentation() =
    CredentialsPresentation(
        this.accountName,
        this.address,
        this.bank,
        this.accountNumber,
        this.bankId,
        this.reference,
        this.paymentType,
        this.currency,
        this.phoneNumber,
        this.hint
    )
