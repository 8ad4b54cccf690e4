/*
 * Registers the card-linking network service, repository and three interactors in one Koin module.
 */
package org.dorvorix.core.clean.feature.sdk.card.link.di

import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.card.link.data.LinkCardApi
import org.dorvorix.core.clean.feature.sdk.card.link.data.LinkCardNetworkService
import org.dorvorix.core.clean.feature.sdk.card.link.data.LinkCardRepository
import org.dorvorix.core.clean.feature.sdk.card.link.domain.interactor.GetCardLinkSuitableAccounts
import org.dorvorix.core.clean.feature.sdk.card.link.domain.interactor.LinkCardToExistingAccount
import org.dorvorix.core.clean.feature.sdk.card.link.domain.interactor.LinkCardToNewAccount
import org.koin.dsl.bind
import org.koin.dsl.module

val linkCardSdkModule = module {
    // single keeps one shared instance per Koin container, and bind also lets it be resolved as
    // LinkCardApi.
    single { LinkCardNetworkService(get()) } bind LinkCardApi::class
    // AccountsMemoryCache is not declared here, so a module providing it must be loaded too, or
    // resolution fails when first requested.
    single { LinkCardRepository.Network(get(), get<AccountsMemoryCache>()) } bind LinkCardRepository::class

    // factory builds a new interactor on every injection.
    factory { GetCardLinkSuitableAccounts(get()) }
    factory { LinkCardToExistingAccount(get()) }
    factory { LinkCardToNewAccount(get()) }
}
