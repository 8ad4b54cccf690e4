/*
 * Integer map keys that the factories use to index their fields; each value must stay distinct.
 */
@file:JvmName("CredentialsFieldKt")

package org.dorvorix.core.clean.feature.ui.topup.bank.model

/**
 * Fixed keys!
 *
 */

const val BENEFICIARY_NAME = 0
const val BENEFICIARY_ADDRESS = 1
const val BENEFICIARY_BANK = 2
const val ACCOUNT_NUMBER = 3
const val BANK_ID = 4
const val REFERENCE = 5
const val PHONE_NUMBER = 6
