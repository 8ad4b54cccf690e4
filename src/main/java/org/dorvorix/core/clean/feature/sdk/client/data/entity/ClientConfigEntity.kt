/*
 * Holds the raw client configuration as optional app parameters plus six nullable hash strings,
 * and offers a shared all-null instance.
 */
package org.dorvorix.core.clean.feature.sdk.client.data.entity

import org.dorvorix.core.clean.feature.sdk.app.data.entity.AppConfigEntity

data class ClientConfigEntity(
		val appParams: AppConfigEntity?,
		val payeeCurrencyHash: String?,
		val payeePaymentTypeHash: String?,
		val bankTransferReasonHash: String?,
		val avlCurrencyForNewAccHash: String?,
		val dipTransferCurrencyHash: String?,
		val availCategoriesHash: String?
) {

	companion object {
		/**
		 * Every field is null, so converting it gives two false flags and six empty hashes.
		 */
		val EMPTY = ClientConfigEntity(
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
