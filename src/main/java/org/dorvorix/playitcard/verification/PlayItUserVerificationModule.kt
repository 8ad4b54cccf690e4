/*
 * Koin module that supplies the app's reCAPTCHA service with its site key.
 */
package org.dorvorix.playitcard.verification

import org.dorvorix.core.clean.feature.sdk.recaptcha.data.ReCaptchaApi
import org.dorvorix.core.clean.feature.sdk.recaptcha.data.ReCaptchaService
import org.koin.dsl.bind
import org.koin.dsl.module

val playItUserVerificationModule = module {
    // override = true lets this replace an earlier ReCaptchaService definition; bind exposes the
    // same singleton as ReCaptchaApi.
    single<ReCaptchaService>(override = true) { ReCaptchaService("RECAPTCHA_SITE_KEY_PLACEHOLDER") } bind ReCaptchaApi::class
}
