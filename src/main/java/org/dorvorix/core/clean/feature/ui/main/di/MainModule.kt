/*
 * Declares Koin modules for the main screen: the ViewModel gets three dependencies resolved from
 * the graph, the navigation controller is bound to its MainNavigation interface, and the nav graph
 * provider and drawer initializer are bound to their interfaces.
 */
package org.dorvorix.core.clean.feature.ui.main.di

import org.dorvorix.core.clean.feature.ui.main.MainViewModel
import org.dorvorix.core.clean.feature.ui.main.drawer.DefaultDrawerInitializer
import org.dorvorix.core.clean.feature.ui.main.drawer.DrawerInitializer
import org.dorvorix.core.clean.feature.ui.main.navigation.MainNavigation
import org.dorvorix.core.clean.feature.ui.main.navigation.graph.DefaultNavGraphProvider
import org.dorvorix.core.clean.feature.ui.main.navigation.graph.NavGraphProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Provides the ViewModel used by the main screen.
 */
val mainModule = module {
    // Declared with viewModel so Koin ties each instance to its owner's lifecycle.
    viewModel {
        MainViewModel(
            getBlockingStatus = get(),
            getClientProfile = get(),
            isLinkCardAvailable = get(),
        )
    }
}

val mainNavigationModule = module {
    // As a factory, every MainNavigation request gets a new Controller.
    factory { MainNavigation.Controller(analytics = get()) } bind MainNavigation::class
    // As a single, one provider instance is shared by every consumer.
    single { DefaultNavGraphProvider() } bind NavGraphProvider::class
}

val drawerInitializerModule = module {
    single { DefaultDrawerInitializer() } bind DrawerInitializer::class
}
