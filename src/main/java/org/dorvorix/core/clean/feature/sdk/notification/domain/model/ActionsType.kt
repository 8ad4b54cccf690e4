/*
 * Maps each notification action set to a string of action codes, mostly separated by semicolons.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.model

import org.dorvorix.base.extension.empty

enum class ActionsType(val value: String) {
    TRANSFER_NEW_PAL("${ACTION_REPEAT};A;"),
    TRANSFER_UNKNOWN_CURRENCY("${ACTION_REPEAT};CA;AWC;"),
    TRANSFER_CREATE_ACCOUNT_OR_CONVERSION("CA;AWC"),
    TRANSFER_CONVERSION("${ACTION_REPEAT};AWC;"),
    TRANSFER_REQUEST("${ACTION_REPEAT};AR;"),
    SHARING("A;D;"),
    /**
     * These three entries, and others that start with it, share the ACTION_REPEAT code, so a value
     * does not identify a single entry.
     */
    REPEAT_DIP_TRANSFER(ACTION_REPEAT),
    REPEAT_REQUEST_DIP_TRANSFER(ACTION_REPEAT),
    REPEAT_TOPUP(ACTION_REPEAT),
    PAYMENT_AUTHORIZATION("${ACTION_REPEAT};A;"),
    PAYMENT_AUTHORIZATION_EXPIRED("${ACTION_REPEAT};"),
    /**
     * NONE carries an empty code string.
     */
    NONE(String.empty())
}

private const val ACTION_REPEAT = "R"
