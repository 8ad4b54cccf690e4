package org.dorvorix.core.clean.feature.sdk.recaptcha.di

import org.dorvorix.core.clean.feature.sdk.recaptcha.data.ReCaptchaApi
import org.dorvorix.core.clean.feature.sdk.recaptcha.data.ReCaptchaService
import org.dorvorix.core.clean.feature.sdk.recaptcha.data.UserVerifierRepository
import org.dorvorix.core.clean.feature.sdk.recaptcha.data.failure.ReCaptchaApiFailure
import org.dorvorix.core.clean.feature.sdk.recaptcha.domain.interactor.DisableUserVerifier
import org.dorvorix.core.clean.feature.sdk.recaptcha.domain.interactor.InitUserVerifier
import org.dorvorix.core.clean.feature.sdk.recaptcha.domain.interactor.VerifyUserAction
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module that registers the ReCaptcha service and repository as singletons and the
 * verification use cases as factories.
 */
val userVerificationModule = module {
    // Built once when the module definition runs, so every repository created here shares this one
    // factory instance.
    val reCaptchaApiFailureFactory = ReCaptchaApiFailure.Factory()

    // services
    single {
        // The bind makes this singleton also resolvable as ReCaptchaApi, which is what the get()
        // calls ask for.
        ReCaptchaService("")
    } bind ReCaptchaApi::class

    // infra / repository
    single {
        // get() resolves the ReCaptchaApi singleton above, and the bind lets consumers inject the
        // UserVerifierRepository type.
        UserVerifierRepository.ReCaptchaUserVerifierRepository(get(), reCaptchaApiFailureFactory)
    } bind UserVerifierRepository::class

    // domain / use-cases
    factory { InitUserVerifier(get()) }
    // Factories build a fresh use case on each injection, while their dependencies resolved
    // through get() stay shared singletons.
    factory { VerifyUserAction(get()) }
    factory { DisableUserVerifier(get()) }
}
