/*
 * Wires the dashboard feature into a Koin module. The network service is bound as DashboardApi,
 * the repository resolves it through get(), and the remaining entries build use cases on demand.
 */
package org.dorvorix.core.clean.feature.sdk.dashboard.di

import org.dorvorix.core.clean.feature.sdk.dashboard.data.DashboardApi
import org.dorvorix.core.clean.feature.sdk.dashboard.data.DashboardNetworkService
import org.dorvorix.core.clean.feature.sdk.dashboard.data.DashboardRepository
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.interactor.GetDashboardDetails
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.interactor.HandleActionsType
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.interactor.HandleEmptyActionsType
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.interactor.HandleRepeatActionsType
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

const val HANDLE_ACTIONS_TYPE_DASHBOARD = "handle_actions_type_dashboard"
val dashboardModule: Module = module {

    // params[0] means callers must pass at least one parameter when requesting
    // GetDashboardDetails, otherwise resolution fails.
    factory { params -> GetDashboardDetails(get(), params[0]) }

    // The qualifier selects this HandleActionsType binding, and each request builds a fresh
    // HandleEmptyActionsType wrapping a HandleRepeatActionsType.
    factory(named(HANDLE_ACTIONS_TYPE_DASHBOARD)) {
        HandleEmptyActionsType(HandleRepeatActionsType(get()))
    } bind HandleActionsType::class

    // single keeps one repository instance for the module's lifetime.
    single { DashboardRepository.Network(get()) } bind DashboardRepository::class

    // Binding to DashboardApi lets the repository's get() resolve this service.
    single { DashboardNetworkService(get()) } bind DashboardApi::class
}
