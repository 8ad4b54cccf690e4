/*
 * Registers the statements feature with Koin: the use cases are built fresh on each request, but
 * all of them share one repository singleton. That repository combines a Retrofit API with a cache
 * service, which stores month entities in a single qualified in-memory cache.
 */
package org.dorvorix.core.clean.feature.sdk.statements.di

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.base.extension.koin.getRetrofit
import org.dorvorix.core.clean.feature.sdk.statements.data.StatementsApi
import org.dorvorix.core.clean.feature.sdk.statements.data.StatementsCache
import org.dorvorix.core.clean.feature.sdk.statements.data.StatementsCacheService
import org.dorvorix.core.clean.feature.sdk.statements.data.StatementsRepository
import org.dorvorix.core.clean.feature.sdk.statements.data.entity.MonthCacheEntity
import org.dorvorix.core.clean.feature.sdk.statements.domain.interactor.ClearAllSelectedStatementMonths
import org.dorvorix.core.clean.feature.sdk.statements.domain.interactor.ClearStatementsCache
import org.dorvorix.core.clean.feature.sdk.statements.domain.interactor.ObserveAvailableMonthsForStatements
import org.dorvorix.core.clean.feature.sdk.statements.domain.interactor.SelectStatementMonth
import org.dorvorix.core.clean.feature.sdk.statements.domain.interactor.SendStatementsRequest
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetClientProfile
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

val statementsModule = module {
    // These factory definitions create a new interactor on each injection, but every one receives
    // the same StatementsRepository singleton, so cached months and selections are shared between
    // them.
    factory { ObserveAvailableMonthsForStatements(get<StatementsRepository>()) }
    factory { SendStatementsRequest(get<StatementsRepository>(), get<GetClientProfile>()) }
    factory { SelectStatementMonth(get<StatementsRepository>()) }
    factory { ClearStatementsCache(get<StatementsRepository>()) }
    factory { ClearAllSelectedStatementMonths(get<StatementsRepository>()) }

    // Here bind also exposes the singleton under the StatementsRepository type, which is the type
    // the interactors above request.
    single { StatementsRepository.NetworkAndCache(get<StatementsApi>(), get<StatementsCache>()) } bind StatementsRepository::class
    // The TypeQualifier must match the one on the MemoryCache definition, or Koin cannot resolve
    // this dependency at runtime.
    single { StatementsCacheService(get<MemoryCache<String, MonthCacheEntity>>(TypeQualifier(MonthCacheEntity::class))) } bind StatementsCache::class

    single(TypeQualifier(MonthCacheEntity::class)) { MemoryCache<String, MonthCacheEntity>() }
    // The Retrofit proxy is created once, when it is first requested.
    single { getRetrofit().create(StatementsApi::class.java) } bind StatementsApi::class
}
