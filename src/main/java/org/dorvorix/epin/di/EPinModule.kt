/*
 * Registers the e-PIN feature's Koin bindings: the repository, API and card cache as singletons,
 * and interactors built anew on each request, with every dependency resolved through get().
 */
package org.dorvorix.epin.di

import org.dorvorix.base.extension.koin.getRetrofit
import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.epin.data.EPinRepository
import org.dorvorix.epin.data.api.CardsCache
import org.dorvorix.epin.data.api.EPinApi
import org.dorvorix.epin.data.service.CardsCacheService
import org.dorvorix.epin.domain.interactor.ClearEPinCardsCache
import org.dorvorix.epin.domain.interactor.GetCardsWithoutEPin
import org.dorvorix.epin.domain.interactor.ObserveCardsWithoutEPin
import org.dorvorix.epin.domain.interactor.SetEPin
import org.dorvorix.epin.domain.interactor.SetMultipleEPins
import org.dorvorix.epin.domain.interactor.UpdateCardsWithoutEPin
import org.koin.dsl.bind
import org.koin.dsl.module

val ePinModule = module {
    // Each get() is resolved by the type of the constructor parameter it fills, so those types
    // must be bound in a loaded module.
    single { EPinRepository.NetworkAndCache(get(), get()) } bind EPinRepository::class
    // Because this is single, the Retrofit proxy is created once, on first lookup.
    single { getRetrofit().create(EPinApi::class.java) } bind EPinApi::class
    // The MemoryCache is built inside the singleton, so every CardsCache user shares one in-memory
    // store.
    single { CardsCacheService(MemoryCache()) } bind CardsCache::class
    // factory builds a new interactor on every injection instead of reusing one.
    factory { ObserveCardsWithoutEPin(get()) }
    factory { GetCardsWithoutEPin(get()) }
    factory { UpdateCardsWithoutEPin(get()) }
    factory { SetEPin(get()) }
    factory { SetMultipleEPins(get()) }
    factory { ClearEPinCardsCache(get()) }
}
