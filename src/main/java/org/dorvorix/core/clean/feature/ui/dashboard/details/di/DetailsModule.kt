/*
 * Registers Koin view-model factories for the dashboard details screens, each inside its
 * fragment's scope, so an instance lasts only as long as that scope. The page view model hands its
 * position argument unchanged to the getDetails lookup, so each page can resolve its own details
 * source.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details.di

import org.dorvorix.core.clean.feature.ui.dashboard.details.fragment.DetailsFragment
import org.dorvorix.core.clean.feature.ui.dashboard.details.fragment.DetailsPageFragment
import org.dorvorix.core.clean.feature.ui.dashboard.details.viewmodel.DashboardViewModel
import org.dorvorix.core.clean.feature.ui.dashboard.details.viewmodel.DetailsPageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val dashboardDetailsModule = module {

    scope<DetailsFragment> {
        // Callers must pass the transaction id and the type id, in that order, through
        // parametersOf, because Koin destructures them by position.
        viewModel { (transactionId: Long, typeId: Long) ->
            DashboardViewModel(
                transactionId = transactionId,
                typeId = typeId,
                analytics = get()
            )
        }
    }

    scope<DetailsPageFragment> {
        // position is typed Any?, so any value, null included, goes through untouched; what it
        // means depends on the getDetails definition. The action handler resolves by a named
        // qualifier, so a binding under that exact string must exist, or Koin throws when it
        // creates the view model.
        viewModel { (position: Any?) ->
            DetailsPageViewModel(
                getDetails = get { parametersOf(position) },
                handleActionsType = get(named("handle_actions_type_dashboard")),
                getCategories = get(),
                setTransactionCategory = get(),
                analytics = get()
            )
        }
    }
}
