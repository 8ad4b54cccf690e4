package org.dorvorix.core.clean.feature.ui.view.di

import android.view.View
import org.dorvorix.core.clean.feature.ui.view.details.optional.OptionalDetailsRenderer
import org.dorvorix.core.views.popup.PopupManager
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Overrides and/or provides only UI specific dependencies, do not use it for other layers.
 */
val uiOverrideModule = module {
    // Overrides any earlier binding with this type and qualifier; the clicked view is ignored and
    // the block popup is shown.
    single<(View) -> Unit>(named("blockedClickListener"), override = true) {
        { _ ->
            PopupManager.showBlockFunctionalityPopup()
        }
    }

    factory { OptionalDetailsRenderer() }
}
