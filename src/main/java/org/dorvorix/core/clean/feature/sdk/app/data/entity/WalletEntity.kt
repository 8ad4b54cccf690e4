/*
 * Holds the wallet's nullable account-creation limit as sent in the config.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class WalletEntity (
        val creationAccountLimit: Long?
)
