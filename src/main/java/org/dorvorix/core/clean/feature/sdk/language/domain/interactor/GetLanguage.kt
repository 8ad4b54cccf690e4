package org.dorvorix.core.clean.feature.sdk.language.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.language.domain.failure.LanguagesFailure
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.map
import org.dorvorix.either.mapLeft
import org.dorvorix.either.success

/**
 * Provides a [Language] object with specified id from current [Language]-list.
 * In case of success, a [Language] object will be returned otherwise a [LanguagesFailure].
 */
class GetLanguage(
    private val getLanguages: GetLanguages
) : UseCase<Language, Long>() {

    /**
     * A failure from getLanguages becomes EmptyList. A list without this id gives NotFound with no
     * cause. If ids repeat, the first match wins.
     */
    override suspend fun run(params: Long): Either<Failure<*>, Language> =
        getLanguages(UseCase.None)
            .mapLeft { LanguagesFailure.EmptyList(causedBy = it) }
            .map { languages: List<Language> -> languages.find { it.id == params } }
            .getOrReturn() ?.let { success(it) } ?: failure(wrapFailure())

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> =
        LanguagesFailure.NotFound(causedBy = causedBy, at = at)

}
