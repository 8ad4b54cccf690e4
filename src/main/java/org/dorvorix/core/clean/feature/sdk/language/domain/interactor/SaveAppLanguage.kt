/*
 * Saves a chosen language only when it differs from the current one, comparing the two by id
 * rather than by the whole object. The current language comes from GetAppLanguage, and the write
 * goes through LanguagesRepository. Choosing the language already in use does not save anything
 * and gives a NotSaved failure whose cause is NotChanged.
 */
package org.dorvorix.core.clean.feature.sdk.language.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.language.data.LanguagesRepository
import org.dorvorix.core.clean.feature.sdk.language.domain.failure.LanguagesFailure
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

/**
 * Stores the provided [Language] as the current app's language.
 * In case of success, a [UseCase.None] Object will be returned otherwise a [LanguagesFailure].
 */
class SaveAppLanguage(
    private val getAppLanguage: GetAppLanguage,
    private val languagesRepository: LanguagesRepository
) : UseCase<UseCase.None, Language>() {

    override suspend fun run(params: Language): Either<Failure<*>, UseCase.None> =
        getAppLanguage(UseCase.None).getOrReturn().let {
            // Only the ids are compared, so two Language values with the same id but other
            // differing fields count as unchanged.
            when (it.id == params.id) {
                true -> failure(wrapFailure(LanguagesFailure.NotChanged()))
                else -> success(languagesRepository.saveAppLanguage(params).getOrReturn())
            }
        }

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> =
        LanguagesFailure.NotSaved(causedBy = causedBy, at = at)
}
