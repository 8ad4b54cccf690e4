/*
 * Loads the client profile, saves the profile's language as the app language, then fetches the
 * client config and hands it to the injected consumer before returning the profile. Each step runs
 * only if the step before it succeeded. The first failure is returned as a Left and ends the
 * chain, so the consumer is never called once an earlier step has failed.
 */
package org.dorvorix.core.clean.feature.sdk.login.domain.interactor

import androidx.core.util.Consumer
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.client.data.ClientRepository
import org.dorvorix.core.clean.feature.sdk.client.domain.model.ClientConfig
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.SaveAppLanguage
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.LoadClientProfile
import org.dorvorix.core.clean.feature.ui.client.converter.toLanguage
import org.dorvorix.core.model.ProfileInfoModel
import org.dorvorix.either.Either
import org.dorvorix.either.map
import org.dorvorix.either.success

class LoadClientData(
    private val getClientProfile: LoadClientProfile,
    private val saveAppLanguage: SaveAppLanguage,
    private val clientRepository: ClientRepository,
    private val clientConfigConsumer: Consumer<ClientConfig>,
) : UseCase<ProfileInfoModel, None>() {

    override suspend fun run(
        params: None,
    ): Either<Failure<*>, ProfileInfoModel> =
        when (val eitherProfile = getClientProfile(None)) {
            is Either.Left -> Either.Left(eitherProfile.a)
            is Either.Right -> {
                val clientProfileModel = eitherProfile.b

                val clientLanguage = clientProfileModel.language

                when {
                    // A profile without a language is treated as a failure, so no language is
                    // saved and no config is fetched.
                    clientLanguage == null -> Either.Left(Failure.UnexpectedError("No profile language"))

                    else -> {
                        // The language is saved before the config is fetched, so a later config
                        // failure does not undo this save.
                        saveAppLanguage(clientLanguage.toLanguage())

                        // Hand the loaded config to the consumer, then return the profile
                        when (val eitherConfig = clientRepository.getConfig().map {
                            // The consumer is called only when getConfig succeeds. After that, the
                            // config value is dropped and the profile is returned instead.
                            clientConfigConsumer.accept(it)
                        }) {
                            is Either.Left -> Either.Left(eitherConfig.a)
                            is Either.Right -> success(clientProfileModel)
                        }
                    }
                }
            }
        }
}
