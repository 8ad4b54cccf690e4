/*
 * Converters between the biometric model and the AndroidX prompt: Info becomes a PromptInfo for
 * showing the prompt, and a BiometricResult becomes an Either holding either the unlocked Cipher
 * or a Failure.
 */
package org.dorvorix.core.clean.feature.ui.biometric.authenticator

import androidx.biometric.BiometricPrompt.PromptInfo

import javax.crypto.Cipher

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.ui.biometric.authenticator.failure.biometricFailureFactory
import org.dorvorix.core.clean.feature.ui.biometric.model.Info
import org.dorvorix.either.Either

/**
 * Device credentials are not enabled here, so build() throws if the title or the negative button
 * text is empty.
 */
internal fun Info.toPromptInfo(): PromptInfo {
    return PromptInfo.Builder()
        .setTitle(title)
        .setSubtitle(subtitle)
        .setDescription(description)
        .setNegativeButtonText(negativeButtonText)
        .build()
}

/**
 * Only AuthenticationSuccess yields a Cipher, and the other cases go to the failure factory; with
 * no else branch, a new BiometricResult subtype must be handled here.
 */
internal fun BiometricResult.toEither(): Either<Failure<*>, Cipher> =
    when (this) {
        is BiometricResult.AuthenticationSuccess -> Either.Right(cipher)
        is BiometricResult.UnrecoverableError,
        BiometricResult.AuthenticationFailure,
        BiometricResult.NoCipherReturned -> Either.Left(biometricFailureFactory.produce(this))
    }
