/*
 * Declares Koin modules with this app's drawer initializer, navigation controller and nav graph
 * provider, each bound to its core interface. override = true lets each definition take the place
 * of one already registered for the same type.
 */
package org.dorvorix.playitcard.ui.main.di

import org.dorvorix.core.clean.feature.ui.main.drawer.DrawerInitializer
import org.dorvorix.core.clean.feature.ui.main.navigation.MainNavigation
import org.dorvorix.core.clean.feature.ui.main.navigation.graph.NavGraphProvider
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.playitcard.ui.main.PlayItDrawerInitializer
import org.dorvorix.playitcard.ui.main.navigation.PlayItMainNavigationController
import org.dorvorix.playitcard.ui.main.navigation.graph.PlayItNavGraphProvider
import org.koin.dsl.bind
import org.koin.dsl.module

val drawerInitializerModule = module {

    single(override = true) { PlayItDrawerInitializer() } bind DrawerInitializer::class
}

val playItMainNavigationModule = module {
    /** Main Navigation */
    factory(override = true) {
        PlayItMainNavigationController(
            analytics = get<AnalyticsFacade>()
        )
    } bind MainNavigation::class

    /** Nav Graph Providers */
    single(override = true) { PlayItNavGraphProvider() } bind NavGraphProvider::class
}
