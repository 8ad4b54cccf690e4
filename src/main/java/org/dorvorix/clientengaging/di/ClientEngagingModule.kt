/*
 * Koin module that wires the client-engaging feature. A single ClientEngagingInternal is
 * registered and also resolvable as ClientEngaging. Inside the ClientEngagingDialog scope, the
 * Context passed at injection time flows down through get { parameters } to InAppReviewService,
 * then through the GooglePlay repository and the request and launch interactors into the dialog
 * view model. The ClientEngaging scope keeps one preferences storage, storage service and
 * repository per scope, while its interactors are rebuilt on each request.
 */
package org.dorvorix.clientengaging.di

import android.content.Context
import org.dorvorix.analytics.api.Analytics
import org.dorvorix.base.data.datasource.SharedPreferencesStorage
import org.dorvorix.clientengaging.sdk.data.ClientEngagingRepository
import org.dorvorix.clientengaging.sdk.data.ClientEngagingStorage
import org.dorvorix.clientengaging.sdk.data.ClientEngagingStorageService
import org.dorvorix.clientengaging.sdk.data.InAppReviewApi
import org.dorvorix.clientengaging.sdk.data.InAppReviewRepository
import org.dorvorix.clientengaging.sdk.data.InAppReviewService
import org.dorvorix.clientengaging.sdk.domain.analytics.ClientEngagingAnalytics
import org.dorvorix.clientengaging.sdk.domain.interactor.GetAppInstallationDate
import org.dorvorix.clientengaging.sdk.domain.interactor.IsPassedEnoughTimeToEngage
import org.dorvorix.clientengaging.sdk.domain.interactor.LaunchInAppReview
import org.dorvorix.clientengaging.sdk.domain.interactor.RequestInAppReview
import org.dorvorix.clientengaging.sdk.domain.interactor.SaveEngagingDate
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngagingInternal
import org.dorvorix.clientengaging.ui.dialog.ClientEngagingDialog
import org.dorvorix.clientengaging.ui.interactor.GetAppFirstInstallationDate
import org.dorvorix.clientengaging.ui.viewmodel.ClientEngagingDialogViewModel
import org.dorvorix.clientengaging.ui.viewmodel.ClientEngagingViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Serves both as the Koin qualifier and as the preferences name handed to
 * SharedPreferencesStorage.
 */
private const val NAME_CLIENT_ENGAGING = "clientEngaging"

val clientEngagingModule = module {
    single { ClientEngagingInternal() }.bind<ClientEngaging>()
    viewModel { ClientEngagingViewModel() }
    // Callers must pass a Context as the first parameter when resolving the view model, because
    // the parameters are forwarded down to InAppReviewService.
    scope<ClientEngagingDialog> {
        factory { ClientEngagingAnalytics(get<Analytics>()) }
        factory { parameters ->
            InAppReviewRepository.GooglePlay(get { parameters })
        }.bind<InAppReviewRepository>()
        // Reads the Context at index 0, so resolution fails if the first parameter is missing or
        // is not a Context.
        factory { parameters -> InAppReviewService(parameters.get<Context>(0)) }.bind<InAppReviewApi>()
        factory { parameters -> RequestInAppReview(get { parameters }) }
        factory { parameters -> LaunchInAppReview(get { parameters }) }

        viewModel { parameters ->
            ClientEngagingDialogViewModel(
                requestInAppReview = get { parameters },
                launchInAppReview = get { parameters },
                analytics = get()
            )
        }
    }
    scope<ClientEngaging> {
        // The lookup below must use this same qualifier to get this instance.
        scoped(named(NAME_CLIENT_ENGAGING)) {
            SharedPreferencesStorage(
                androidContext(),
                NAME_CLIENT_ENGAGING
            )
        }
        // Scoped, so the repository shares this service instance within one scope.
        scoped {
            get<SharedPreferencesStorage>(named(NAME_CLIENT_ENGAGING)).run(::ClientEngagingStorageService)
        }.bind<ClientEngagingStorage>()
        scoped { ClientEngagingRepository.Storage(get()) }.bind<ClientEngagingRepository>()
        factory { SaveEngagingDate(get()) }
        // All three arguments are resolved by type from this scope.
        factory { IsPassedEnoughTimeToEngage(get(), get(), get()) }
        // Bound to GetAppInstallationDate, so anything that asks for that type gets this
        // Context-backed instance.
        factory { GetAppFirstInstallationDate(androidContext()) }.bind<GetAppInstallationDate>()
    }
}
