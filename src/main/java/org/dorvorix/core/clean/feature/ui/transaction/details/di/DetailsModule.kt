/*
 * Registers the transaction details view model with Koin, scoped to DetailsPageFragment, so it is
 * built with that fragment's scope. Callers pass two parameters in order: the first becomes the
 * placeholder presentation. The remaining dependencies come from the container, with the
 * actions-type handler chosen by its string qualifier.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details.di

import org.dorvorix.core.clean.feature.ui.transaction.details.DetailsViewModel
import org.dorvorix.core.clean.feature.ui.transaction.details.fragment.DetailsPageFragment
import org.dorvorix.core.clean.feature.ui.transaction.details.model.DetailsPresentation
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val transactionDetailsModule = module {
    scope(named<DetailsPageFragment>()) {
        // params[0] is the presentation, params[1] is forwarded to GetTransactionDetails
        viewModel { params ->
            DetailsViewModel(
                placeHolder = params.get<DetailsPresentation>(0),
                getDetails = get { parametersOf(params.get<Any?>(1)) },
                handleActionsType = get(named("handle_actions_type_transaction")),
                getCategories = get(),
                setTransactionCategory = get(),
                analytics = get()
            )
        }
    }
}
