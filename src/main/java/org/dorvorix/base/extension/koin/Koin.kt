package org.dorvorix.base.extension.koin

import org.koin.core.Koin
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * The Koin of the started global context; reading it before startKoin throws.
 */
val koin: Koin
    get() = getKoin()

/**
 * Call form of Scope.retrofit; a separate file because both compile to getRetrofit(Scope).
 */
fun Scope.getRetrofit(): Retrofit = retrofit
