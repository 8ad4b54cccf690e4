/*
 * Wires AccountsRepository.NetworkAndMemoryCacheAndStorage, the repository variant that combines a
 * network API, two in-memory caches, a currency cache and SharedPreferences-backed storage. Each
 * of the five collaborators is resolved from the Koin scope by its interface type and then handed
 * to the constructor.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountCurrenciesCache
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsApi
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsSharedPreferencesStorage
import org.dorvorix.core.clean.feature.sdk.account.data.api.OtherAccountsMemoryCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NetworkAndMemoryCacheAndStorageFactory : (Scope, DefinitionParameters) -> AccountsRepository.NetworkAndMemoryCacheAndStorage {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): AccountsRepository.NetworkAndMemoryCacheAndStorage {
        // Dependencies are resolved into locals first, so the lookup order stays fixed no matter
        // how the constructor arguments below are arranged.
        val network = scope.get<AccountsApi>()
        val cache = scope.get<AccountsMemoryCache>()
        val currencyCache = scope.get<AccountCurrenciesCache>()
        val otherCache = scope.get<OtherAccountsMemoryCache>()
        val storage = scope.get<AccountsSharedPreferencesStorage>()
        // Arguments are positional and follow the constructor, not the resolution order above:
        // otherCache is passed before currencyCache. Swapping these two would compile only if
        // their types were compatible.
        return AccountsRepository.NetworkAndMemoryCacheAndStorage(
            network,
            cache,
            otherCache,
            currencyCache,
            storage
        )
    }
}
