package org.dorvorix.core.clean.feature.sdk.language.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.core.clean.feature.sdk.language.data.LanguagesRepository
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language

/**
 * Provides an up-to-date [Language]-list available for the current app.
 * In case of success, a list of [Language] will be returned otherwise a failure.
 */
class GetLanguages(
    private val languagesRepository: LanguagesRepository,
    private val appConfigProvider: () -> AppConfig
) : UseCase<List<Language>, UseCase.None>() {

    /**
     * The app config is read again on every run, so the current languages hash from its storage is
     * the one passed to the repository.
     */
    override suspend fun run(params: UseCase.None) =
        languagesRepository.getSupportedLanguages(appConfigProvider().storage.languagesHash)

}
