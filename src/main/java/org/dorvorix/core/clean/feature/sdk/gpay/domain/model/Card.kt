/*
 * Links an account id to a token reference id, with a mutable isDefault flag.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.model

data class Card(val accountId: Long, val tokenReferenceId: String, var isDefault: Boolean = false)
