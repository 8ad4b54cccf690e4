/*
 * Defines the string identifiers for payment types.
 */
package org.dorvorix.core.clean.feature.sdk.topup.domain.model

/**
 * Its value differs from the constant's name, so compare against the constant.
 */
const val TOPUP_BY_CARD = "TOPUP_BY_CARD_TRANSFER"
const val TOPUP_BY_QUICK_PAY = "TOPUP_BY_QUICK_PAY"
const val FACE_TO_FACE_TRANSFER = "FACE_TO_FACE_TRANSFER"
const val DIP_TRANSFER = "DIP_TRANSFER"
const val OWN_ACCOUNTS_TRANSFER = "OWN_ACCOUNTS_TRANSFER"
const val BANK_TRANSFER = "BANK_TRANSFER"
