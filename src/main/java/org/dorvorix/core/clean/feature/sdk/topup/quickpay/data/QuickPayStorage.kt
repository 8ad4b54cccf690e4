/*
 * Persistence contract for the single flag that records whether the client has a PLN account.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.data

import org.dorvorix.base.data.datasource.Result

interface QuickPayStorage {
    fun saveHasClientPlnAccount(hasPlnAccount: Boolean): Result<Unit>
    fun getHasClientPlnAccount(): Result<Boolean>
}
