/*
 * Defines the Koin dependency graph for the registration screens. Two view models share a named
 * scope, and two more are tied to the scope of their own fragment. A lazily created terms handler
 * and a version-dependent notification permission inspector can be resolved anywhere. Each bare
 * get() needs a matching definition elsewhere in the graph.
 */
package org.dorvorix.core.clean.feature.ui.registration.di

import android.os.Build
import androidx.fragment.app.Fragment
import org.dorvorix.core.activity.registration.terms_and_conditions_agreement.RegistrationTermsAndConditionsAgreementFragment
import org.dorvorix.core.clean.feature.ui.registration.fragment.PhoneVerificationFragment
import org.dorvorix.core.clean.feature.ui.registration.handler.MandatoryTacHandler
import org.dorvorix.core.clean.feature.ui.registration.handler.TermsAndConditionsHandler
import org.dorvorix.core.clean.feature.ui.registration.permission.LollipopNotificationsPermissionStatusInspector
import org.dorvorix.core.clean.feature.ui.registration.permission.PermissionStatusInspector
import org.dorvorix.core.clean.feature.ui.registration.permission.TiramisuNotificationsPermissionStatusInspector
import org.dorvorix.core.clean.feature.ui.registration.viewmodel.ClientDataViewModel
import org.dorvorix.core.clean.feature.ui.registration.viewmodel.PhoneVerificationViewModel
import org.dorvorix.core.clean.feature.ui.registration.viewmodel.SecurityViewModel
import org.dorvorix.core.clean.feature.ui.registration.viewmodel.TermsAndConditionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Code that creates or looks up the registration scope must use this same string, or these view
 * models cannot be resolved.
 */
const val SCOPE_REGISTRATION = "SCOPE_REGISTRATION"

val registrationUIModule = module {

    // View models resolved from one open instance of this scope reuse their instances until the
    // scope is closed.
    scope(named(SCOPE_REGISTRATION)) {
        viewModel { SecurityViewModel(get(), get()) }
        viewModel { ClientDataViewModel(get(), get(), get(), get(), get()) }
    }

    scope<PhoneVerificationFragment> {
        viewModel {
            PhoneVerificationViewModel(
                get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get()
            )
        }
    }

    scope<RegistrationTermsAndConditionsAgreementFragment> {
        viewModel { params ->
            // Only the first parameter is forwarded to the handler
            TermsAndConditionsViewModel(get { parametersOf(params.get<Any?>(0)) }, get())
        }
    }

    // Built on first request, then the same instance serves every TermsAndConditionsHandler
    // lookup.
    single(createdAtStart = false) { MandatoryTacHandler() } bind TermsAndConditionsHandler::class

    // On Android 13 (API 33) or later, callers must pass a Fragment as the first parameter. Below
    // that, any parameters are ignored.
    factory<PermissionStatusInspector> { params ->
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            LollipopNotificationsPermissionStatusInspector()
        } else {
            TiramisuNotificationsPermissionStatusInspector(params.get<Fragment>(0))
        }
    } bind PermissionStatusInspector::class
}
