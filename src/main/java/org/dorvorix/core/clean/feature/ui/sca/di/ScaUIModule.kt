package org.dorvorix.core.clean.feature.ui.sca.di

import org.dorvorix.core.clean.feature.ui.sca.controller.BiometricScaController
import org.dorvorix.core.clean.feature.ui.sca.controller.InputScaController
import org.dorvorix.core.clean.feature.ui.sca.controller.ScaController
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * As a factory, every injection builds a new BiometricScaController with its own
 * InputScaController.
 */
val scaUIModule = module {

    // The same parameters are handed on to the decryption controller; [1] is the Context, [2] the prompt Info
    factory { params ->
        BiometricScaController(
            get { params },
            get(),
            params[2],
            InputScaController(params[1])
        )
    } bind ScaController::class

}
