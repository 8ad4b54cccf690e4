/*
 * Registers how Koin builds a DetailsViewModel for a DetailsPageFragment. Three values come from
 * the caller's parameters, and the other dependencies are resolved from the container. The action
 * handler is built as a nested chain, where each handler is resolved with the next one as its
 * definition parameter.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.di

import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleAvailableActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleRepeatActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleTransactionTypeActionsType
import org.dorvorix.core.clean.feature.ui.notification.details.DetailsViewModel
import org.dorvorix.core.clean.feature.ui.notification.details.fragment.DetailsPageFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val notificationDetailsModule =
    module {
        // The view model is only defined inside the DetailsPageFragment scope, so a request from
        // any other scope finds no definition.
        scope<DetailsPageFragment> {
            // Callers must pass ids, presentation and isNotificationRead in exactly this order,
            // since they are read by position from it[0] to it[2].
            viewModel {
                // Each get() resolves by the constructor parameter's type, and creation fails at
                // runtime if no loaded module defines that type.
                DetailsViewModel(
                    notificationIds = it[0],
                    placeHolder = it[1],
                    isNotificationRead = it[2],
                    getDetails = get(),
                    getCategories = get(),
                    setTransactionCategory = get(),
                    // Chain of action handlers: transaction type -> available -> repeat
                    handleActionsType = get<HandleTransactionTypeActionsType> {
                        // Each inner get runs first, so its result becomes the outer handler's
                        // parameter.
                        parametersOf(
                            get<HandleAvailableActionsType> {
                                parametersOf(
                                    get<HandleRepeatActionsType> {
                                        // The repeat handler ends the chain and is given null as
                                        // its parameter.
                                        parametersOf(null)
                                    }
                                )
                            }
                        )
                    },
                    markNotificationAsRead = get(),
                    analytics = get(),
                )
            }
        }
    }
