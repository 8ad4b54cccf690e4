/*
 * Registers the legal documents feature with Koin. The Retrofit API and the network repository are
 * singletons, and the three use cases are factories built anew on each lookup. Each get() resolves
 * a constructor argument from the graph.
 */
package org.dorvorix.core.clean.feature.sdk.legal.di

import org.dorvorix.base.extension.koin.retrofit
import org.dorvorix.core.clean.feature.sdk.legal.data.LegalDocsApi
import org.dorvorix.core.clean.feature.sdk.legal.data.LegalDocsRepository
import org.dorvorix.core.clean.feature.sdk.legal.domain.interactor.GetLegalDocuments
import org.dorvorix.core.clean.feature.sdk.legal.domain.interactor.RequestLegalDocuments
import org.dorvorix.core.clean.feature.sdk.legal.domain.interactor.SelectDocument
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val legalDocumentsModule: Module = module {

    factory { GetLegalDocuments(get()) }

    factory { RequestLegalDocuments(get(), get()) }

    factory { SelectDocument() }

    // The bind lets a lookup by the LegalDocsRepository interface return this single instance.
    single { LegalDocsRepository.Network(get()) } bind LegalDocsRepository::class

    single { retrofit.create(LegalDocsApi::class.java) } bind LegalDocsApi::class

}
