/*
 * Single, lazily built factory that turns biometric results into failures.
 */
package org.dorvorix.core.clean.feature.ui.biometric.authenticator.failure

internal val biometricFailureFactory by lazy {
    BiometricFailureFactory(
        BiometricErrorFactory()
    )
}
