/*
 * Registers Koin definitions scoped to PlasticSettingsFragment: a ClipboardManager taken from the
 * Android context, and a PlasticSettingsViewModel. The view model's Long comes from the injection
 * parameters, and ten more dependencies are resolved from the graph.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.plastic.di

import android.content.ClipboardManager
import android.content.Context
import org.dorvorix.core.clean.feature.sdk.app.domain.model.LocalAppConfig
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.fragment.PlasticSettingsFragment
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.viewmodel.PlasticSettingsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val plasticCardSettingsModule = module {
    scope<PlasticSettingsFragment> {
        scoped {
            androidContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        // The caller must supply a Long at parameter index 0. The view model receives only the
        // ePinEnabled flag of LocalAppConfig, not the whole config.
        viewModel { params ->
            PlasticSettingsViewModel(
                params.get<Long>(0),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get<LocalAppConfig>().ePinEnabled
            )
        }
    }
}
