@file:JvmName("DecryptionFailureKt")

package org.dorvorix.core.clean.feature.ui.biometric.controller.failure

import org.dorvorix.core.clean.feature.ui.biometric.authenticator.failure.AuthenticatorFailure

/**
 * Returns true if the authenticator failure is unrecoverable.
 */
fun DecryptionFailure.AuthenticatorFailure.isUnrecoverable() =
    data is AuthenticatorFailure.UnrecoverableFailure
