/*
 * Returns the stored app language's code, or, if the repository fails, the three-letter ISO 639-2
 * language code of the JVM default Locale; the failure is replaced, so run yields a Right.
 */
package org.dorvorix.core.clean.feature.sdk.language.domain.interactor

import java.util.Locale

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.language.data.LanguagesRepository
import org.dorvorix.either.Either
import org.dorvorix.either.flatMapLeft
import org.dorvorix.either.map
import org.dorvorix.either.success

class GetInitLanguageIso3(
    private val languagesRepository: LanguagesRepository
) : UseCase<String, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure<*>, String> =
        languagesRepository.getAppLanguage().map { it.code }.flatMapLeft { success(Locale.getDefault().isO3Language) }
}
