/*
 * Registers the tile feature's dependencies with Koin. The Retrofit-built TilesApi and the network
 * TilesRepository are shared singletons, while each interactor is rebuilt on every request, with
 * its constructor arguments resolved by type from the container. DismissTile also needs a
 * caller-supplied account id.
 */
package org.dorvorix.core.clean.feature.sdk.tile.di

import org.dorvorix.base.extension.koin.getRetrofit
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.tile.data.TilesApi
import org.dorvorix.core.clean.feature.sdk.tile.data.TilesRepository
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.DismissTile
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.FetchBlockingStatus
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.GetBlockingStatus
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.GetTiles
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.MarkTileAsRead
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.MarkTilesListAsRead
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.ObserveTiles
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.ObserveUnreadCount
import org.koin.dsl.bind
import org.koin.dsl.module

val tilesModule = module {
    // Data
    single { getRetrofit().create(TilesApi::class.java) } bind TilesApi::class
    // Binding to TilesRepository lets code that asks for the interface receive this one shared
    // Network instance.
    single { TilesRepository.Network(get()) } bind TilesRepository::class

    // Domain
    factory { GetBlockingStatus(get()) }
    // Each factory builds a new interactor on every injection, unlike the singletons above.
    factory { FetchBlockingStatus(get()) }
    factory { GetTiles(get()) }
    factory { ObserveTiles(get()) }
    factory { ObserveUnreadCount(get()) }
    factory { MarkTileAsRead(get()) }
    factory { MarkTilesListAsRead(get()) }
    // The accountId must be passed at resolution, as in parametersOf(accountId); without it,
    // resolution fails. AccountsRepository must be provided by a loaded module, or Koin throws.
    factory { (accountId: Long) ->
        DismissTile(
            accountId = accountId,
            accountsRepository = get<AccountsRepository>(),
            tilesRepository = get(),
        )
    }
}
