/*
 * Log tags for the authenticator's three result handlers, passed to debugSca.
 */
package org.dorvorix.core.clean.feature.ui.biometric.authenticator

const val PROCESS_ERROR_TAG = "processError"

const val PROCESS_SUCCESS_TAG = "processSuccess"

const val PROCESS_FAILURE_TAG = "processFailure"
