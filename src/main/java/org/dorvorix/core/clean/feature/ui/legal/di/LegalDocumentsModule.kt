/*
 * Registers a Koin module that creates the legal documents view model within the fragment's scope.
 * The view model's three domain interactors are resolved from the container.
 */
package org.dorvorix.core.clean.feature.ui.legal.di

import org.dorvorix.core.clean.feature.sdk.legal.domain.interactor.GetLegalDocuments
import org.dorvorix.core.clean.feature.sdk.legal.domain.interactor.RequestLegalDocuments
import org.dorvorix.core.clean.feature.sdk.legal.domain.interactor.SelectDocument
import org.dorvorix.core.clean.feature.ui.legal.LegalDocumentsFragment
import org.dorvorix.core.clean.feature.ui.legal.LegalDocumentsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val legalDocumentsUiModule = module {

    scope<LegalDocumentsFragment> {
        // The interactors must be registered in another loaded module, because Koin throws when it
        // resolves a missing definition.
        viewModel {
            LegalDocumentsViewModel(
                    get<GetLegalDocuments>(),
                    get<RequestLegalDocuments>(),
                    get<SelectDocument>()
            )
        }
    }

}
