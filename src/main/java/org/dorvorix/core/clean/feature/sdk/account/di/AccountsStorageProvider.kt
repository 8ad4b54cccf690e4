/*
 * Supplies a Koin definition for the shared-preferences storage that holds accounts.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.base.data.datasource.SharedPreferencesStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountsStorageProvider : (Scope, DefinitionParameters) -> SharedPreferencesStorage {
    /**
     * Needs an Android context registered with Koin, and each call opens storage under the fixed
     * name accounts.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SharedPreferencesStorage = SharedPreferencesStorage(
        scope.androidContext(),
        "accounts"
    )
}
