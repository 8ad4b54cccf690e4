/*
 * Switches the app's language and then reloads the configuration that depends on it. It reads the
 * current language through GetAppLanguage. If the ids match, it returns success without doing
 * anything, whereas SaveAppLanguage reports NotChanged in that case. Otherwise it saves the
 * language, fetches an AppConfig for the version name and the new language code, and passes it to
 * appConfigConsumer. It then fetches the ClientConfig and passes it to clientConfigConsumer.
 */
package org.dorvorix.core.clean.feature.sdk.language.domain.interactor

import androidx.core.util.Consumer
import androidx.core.util.Supplier
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.app.data.AppRepository
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.core.clean.feature.sdk.client.data.ClientRepository
import org.dorvorix.core.clean.feature.sdk.client.domain.model.ClientConfig
import org.dorvorix.core.clean.feature.sdk.language.data.LanguagesRepository
import org.dorvorix.core.clean.feature.sdk.language.domain.failure.LanguagesFailure
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.either.Either
import org.dorvorix.either.map
import org.dorvorix.either.success

/**
 * Sets up the provided [Language] as the current App's Language
 * by saving it and loading new [AppConfig] and [ClientConfig].
 * In case of success, a [UseCase.None] Object will be returned otherwise a [LanguagesFailure].
 */
class SetAppLanguage(
    private val languagesRepository: LanguagesRepository,
    private val appRepository: AppRepository,
    private val clientRepository: ClientRepository,
    private val getAppLanguage: GetAppLanguage,
    private val versionNameSupplier: Supplier<String>,
    private val appConfigConsumer: Consumer<AppConfig>,
    private val clientConfigConsumer: Consumer<ClientConfig>
) : UseCase<UseCase.None, Language>() {

    override suspend fun run(params: Language): Either<Failure<*>, UseCase.None> =
        getAppLanguage(UseCase.None).getOrReturn().let {
            when (it.id == params.id) {
                true -> success(UseCase.None)
                else -> {
                    // The language is stored before either config is requested, and the app config
                    // is requested before the client config.
                    languagesRepository.saveAppLanguage(params).getOrReturn()
                    // The new code comes from params rather than from storage, so the AppConfig is
                    // loaded for the requested language.
                    appRepository.getAppConfig(versionNameSupplier.get(), params.code)
                        .map { appConfigConsumer.accept(it) }.getOrReturn()
                    clientRepository.getConfig()
                        .map { clientConfigConsumer.accept(it) }.getOrReturn()
                    success(UseCase.None)
                }
            }
        }

    /**
     * Failures from this use case are wrapped as NotSet, keeping the given cause and stack
     * position.
     */
    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> {
        return LanguagesFailure.NotSet(causedBy = causedBy, at = at)
    }
}
