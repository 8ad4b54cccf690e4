/*
 * Registers the splash logo drawable id as a Koin single under the "splash_logo" qualifier.
 */
package org.dorvorix.playitcard.ui.splash.di

import org.dorvorix.playitcard.R
import org.koin.core.qualifier.named
import org.koin.dsl.module

val splashModule = module {
    single(named("splash_logo")) {R.drawable.eventure_loading}
}
