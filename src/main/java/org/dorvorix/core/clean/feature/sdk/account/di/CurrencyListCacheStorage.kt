/*
 * Supplies a Koin definition for a shared-preferences cache of currency list entities, kept in the
 * account DI package.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.base.data.datasource.SharedPreferencesCache
import org.dorvorix.core.clean.feature.sdk.currency.data.entity.CurrencyListCacheEntity
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CurrencyListCacheStorage : (Scope, DefinitionParameters) -> SharedPreferencesCache<CurrencyListCacheEntity> {
    /**
     * Passes only the Android context from the scope, gives no storage name here and ignores the
     * parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters):
        SharedPreferencesCache<CurrencyListCacheEntity> = SharedPreferencesCache(scope.androidContext())
}
