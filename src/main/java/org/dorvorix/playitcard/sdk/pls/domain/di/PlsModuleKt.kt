/*
 * Wires the PLS feature into Koin: interactors are built fresh per request around one shared
 * PlsRepository, a network implementation over one PlsService built from an injected Retrofit.
 */
@file:JvmName("PlsModuleKt")

package org.dorvorix.playitcard.sdk.pls.domain.di

import org.dorvorix.playitcard.sdk.pls.data.PlsRepository
import org.dorvorix.playitcard.sdk.pls.data.PlsService
import org.dorvorix.playitcard.sdk.pls.domain.interactor.GetPlsNavigation
import org.dorvorix.playitcard.sdk.pls.domain.interactor.GetPlsQuestions
import org.dorvorix.playitcard.sdk.pls.domain.interactor.RemoveClient
import org.dorvorix.playitcard.sdk.pls.domain.interactor.SaveClientAnswer
import org.dorvorix.playitcard.sdk.pls.domain.interactor.SaveMarketingClientAnswer
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

val plsModule = module {
    // factory gives a new interactor on every get, unlike the singletons below.
    factory { GetPlsNavigation(get<PlsRepository>()) }
    factory { GetPlsQuestions(get<PlsRepository>()) }
    factory { SaveClientAnswer(get<PlsRepository>()) }
    factory { SaveMarketingClientAnswer(get<PlsRepository>()) }
    factory { RemoveClient(get<PlsRepository>()) }

    // bind registers this singleton under PlsRepository, the type the factories request.
    single {
        PlsRepository.Network(get<PlsService>())
    } bind PlsRepository::class

    single { PlsService(get<Retrofit>()) }
}
