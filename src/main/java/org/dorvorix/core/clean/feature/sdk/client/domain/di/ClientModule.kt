/*
 * Registers the client feature in Koin: a Retrofit-built API, one shared network repository, and
 * interactors created fresh for each request.
 */
package org.dorvorix.core.clean.feature.sdk.client.domain.di

import org.dorvorix.base.extension.koin.getRetrofit
import org.dorvorix.core.clean.feature.sdk.client.data.ClientApi
import org.dorvorix.core.clean.feature.sdk.client.data.ClientRepository
import org.dorvorix.core.clean.feature.sdk.client.domain.interactor.GetClientConfig
import org.dorvorix.core.clean.feature.sdk.client.domain.interactor.UpdateClientLanguage
import org.koin.dsl.bind
import org.koin.dsl.module

internal val clientModule = module {
  factory { GetClientConfig(get()) }
  // Koin resolves all four named dependencies by type, from whatever module defines them.
  factory { UpdateClientLanguage(
      clientRepository = get(),
      setAppLanguage = get(),
      clearTransactionsCache = get(),
      clearNotificationsCache = get()
    )
  }
  // Binding to the interface gives every ClientRepository consumer this single instance, built
  // with the ClientApi below.
  single { ClientRepository.Network(get()) } bind ClientRepository::class
  single { getRetrofit().create(ClientApi::class.java) } bind ClientApi::class
}
