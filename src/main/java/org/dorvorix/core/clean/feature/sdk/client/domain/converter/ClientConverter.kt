/*
 * Maps the nullable client configuration entity to the domain ClientConfig, putting a default in
 * place of each missing value.
 */
package org.dorvorix.core.clean.feature.sdk.client.domain.converter

import org.dorvorix.core.clean.feature.sdk.client.data.entity.ClientConfigEntity
import org.dorvorix.core.clean.feature.sdk.client.domain.model.ClientConfig

/**
 * A null anywhere in the appParams chain makes that flag false, and a null hash becomes an empty
 * string. For example, EMPTY converts to two false flags and six empty hashes.
 */
internal fun ClientConfigEntity.toClientConfig() =
		ClientConfig(
          topupQuickPayEnabled = appParams?.payments?.topUp?.isQuickPayEnabledForPoles ?: false,
          topupBankTransferCredentialsEmpty = appParams?.payments?.topUp?.isPaymentDetailsEmpty ?: false,
          avlCurrencyForNewAccHash = this.avlCurrencyForNewAccHash.orEmpty(),
          bankTransferReasonHash = this.bankTransferReasonHash.orEmpty(),
          dipTransferCurrencyHash = this.dipTransferCurrencyHash.orEmpty(),
          payeeCurrencyHash = this.payeeCurrencyHash.orEmpty(),
          payeePaymentTypeHash = this.payeePaymentTypeHash.orEmpty(),
          availableCategoriesHash = this.availCategoriesHash.orEmpty()
  )
