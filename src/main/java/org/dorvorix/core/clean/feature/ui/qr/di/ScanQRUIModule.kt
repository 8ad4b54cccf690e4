/*
 * Registers a Koin module that builds ScanQRViewModel, resolving its one dependency from the
 * container.
 */
package org.dorvorix.core.clean.feature.ui.qr.di

import org.dorvorix.core.clean.feature.ui.qr.viewmodel.ScanQRViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val scanQRUIModule = module {
    viewModel { ScanQRViewModel(get()) }
}
