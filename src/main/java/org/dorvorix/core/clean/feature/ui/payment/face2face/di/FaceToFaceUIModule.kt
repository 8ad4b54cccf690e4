/*
 * Registers a Koin module that builds InitiateSendFaceToFaceViewModel, resolving all three
 * constructor arguments from the container.
 */
package org.dorvorix.core.clean.feature.ui.payment.face2face.di

import org.dorvorix.core.clean.feature.ui.payment.face2face.viewmodel.InitiateSendFaceToFaceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val faceToFaceUIModule = module {
    viewModel { InitiateSendFaceToFaceViewModel(get(), get(), get()) }
}
