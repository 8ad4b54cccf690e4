/*
 * Koin definitions for the PlayIt transaction banner: a scoped navigation view model, a banner
 * converter gated by app config, and the banner navigation. With override = true, these replace
 * definitions of the same type declared in other modules.
 */
package org.dorvorix.playitcard.ui.transaction.di

import org.dorvorix.core.clean.base.extension.getAppConfig
import org.dorvorix.core.clean.feature.ui.transaction.list.converter.BannerConverter
import org.dorvorix.core.clean.feature.ui.transaction.list.model.BannerPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.navigation.BannerNavigation
import org.dorvorix.playitcard.R
import org.dorvorix.playitcard.sdk.pls.domain.interactor.GetPlsNavigation
import org.dorvorix.playitcard.ui.pls.navigation.PlsNavigationViewModel
import org.dorvorix.playitcard.ui.transaction.navigation.PlayItBannerNavigation
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

const val PLAYIT_BANNER_SCOPE = "PlayIt banner scope"

val playItBannerUiModule = module(override = true) {

    // This view model can only be resolved from a Koin scope created with this qualifier name.
    scope(named(PLAYIT_BANNER_SCOPE)) {
        viewModel { PlsNavigationViewModel(getPlsNavigation = get<GetPlsNavigation>()) }
    }

    // Replaces the core's default converter (override). createdAtStart builds this when Koin starts rather
    // than on first lookup.
    single(createdAtStart = true) {
        BannerConverter {
            // The config flag is checked on every conversion, not once at startup. When it is
            // false, every banner maps to BannerPresentation.EMPTY, whatever its imageUrl.
            if (getAppConfig().label.homeScreenVisibility) BannerPresentation(
                imageUrl = it.imageUrl,
                defaultImageRes = R.drawable.ic_white_mc_priceless_specials_logo_2018
            )
            else BannerPresentation.EMPTY
        }
    }

    // bind also registers this single instance under BannerNavigation, so lookups by that type
    // receive it.
    single(createdAtStart = true) { PlayItBannerNavigation() } bind (BannerNavigation::class)

}
