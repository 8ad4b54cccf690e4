/*
 * Wires the notifications list screen for Koin. Inside the NotificationsFragment scope it builds
 * NotificationsViewModel and resolves every use case from the container. It passes in one handler
 * assembled from a nested chain of action-type handlers. Each link receives the next link as its
 * injection parameter. DetailsFragment gets a scope with no definitions.
 */
package org.dorvorix.core.clean.feature.ui.notification.list.di

import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleAvailableActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleRepeatActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleTransactionTypeActionsType
import org.dorvorix.core.clean.feature.ui.notification.details.fragment.DetailsFragment
import org.dorvorix.core.clean.feature.ui.notification.list.NotificationsFragment
import org.dorvorix.core.clean.feature.ui.notification.list.NotificationsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The module must be loaded into Koin before the fragment asks for its view model.
 */
val notificationsModule = module {
    // These definitions exist only in the fragment's scope, so the view model can only be resolved
    // from there.
    scope<NotificationsFragment> {
        // The view model is tied to the Android ViewModel lifecycle, so the same instance outlives
        // configuration changes of its owner.
        viewModel {
            NotificationsViewModel(
                getTiles = get(),
                observeTiles = get(),
                getNotifications = get(),
                // Chain of action-type handlers: transaction type -> available actions -> repeat
                handleActionsType = get<HandleTransactionTypeActionsType> {
                    // The next handler is passed as this handler's parameter, so the outer
                    // handler's definition must accept one parameter.
                    parametersOf(
                        get<HandleAvailableActionsType> {
                            parametersOf(
                                get<HandleRepeatActionsType> {
                                    // The innermost handler receives null, which makes it the last
                                    // link. Its definition must accept a nullable parameter.
                                    parametersOf(null)
                                }
                            )
                        }
                    )
                },
                acceptSharing = get(),
                rejectSharing = get(),
                acceptWithConversion = get(),
                getConversionDetails = get(),
                createAndAcceptTransfer = get(),
                getAccountCreationDetails = get(),
                getDefaultAccount = get(),
                acceptTransfer = get(),
                rejectTransfer = get(),
                acceptPaymentAuthorization = get(),
                rejectPaymentAuthorization = get(),
                markNotificationAsRead = get(),
                markNotificationsWithoutActionsAsRead = get(),
                markTileAsRead = get(),
                markAllAsRead = get(),
                clientEngaging = get(),
                analytics = get()
            )
        }
    }

    // This scope holds no definitions, so anything resolved within it comes from the root or other
    // modules.
    scope<DetailsFragment> {
    }
}
