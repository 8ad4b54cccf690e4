/*
 * Registers Koin definitions for the virtual card settings screen, all inside the scope of
 * VirtualSettingsFragment. A clipboard manager is held per scope. It is injected into the view
 * model together with shared interactors, analytics, the engagement client and a config flag. The
 * view model receives the card id as a runtime parameter.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.virtual.di

import android.content.ClipboardManager
import android.content.Context
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetSelectedAccount
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.app.domain.model.LocalAppConfig
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.CancelVirtualCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.FreezeCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.GetCardPictures
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.GetCardSecurityInfo
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.UnfreezeCard
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetClientProfile
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.fragment.VirtualSettingsFragment
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.viewmodel.VirtualSettingsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Every get below must resolve from the loaded Koin graph, otherwise building the view model fails
 * at resolution time.
 */
val virtualCardSettingsModule = module {
    scope<VirtualSettingsFragment> {
        // Scoped, so one ClipboardManager is created per fragment scope and reused by each lookup
        // inside it; the cast assumes the CLIPBOARD_SERVICE lookup yields a ClipboardManager.
        scoped { androidContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

        // cardId is not in the graph and must be passed by the caller as a parameter, for example
        // parametersOf(42L); ePinEnabled is read once here, so an existing view model keeps the
        // value it was built with.
        viewModel { (cardId: Long) ->
            VirtualSettingsViewModel(
                cardId,
                get<GetAccount>(),
                get<GetSelectedAccount>(),
                get<CancelVirtualCard>(),
                get<FreezeCard>(),
                get<UnfreezeCard>(),
                get<GetCardPictures>(),
                get<GetClientProfile>(),
                get<GetCardSecurityInfo>(),
                get<ClientEngaging>(),
                get<AnalyticsFacade>(),
                get<ClipboardManager>(),
                get<LocalAppConfig>().ePinEnabled
            )
        }
    }
}
