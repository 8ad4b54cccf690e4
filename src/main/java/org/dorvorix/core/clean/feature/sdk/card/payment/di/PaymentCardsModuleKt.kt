/*
 * Registers card-payment use cases, a repository, a network service and a keyed in-memory cache
 * with Koin dependency injection. Each interactor is a factory, so every lookup builds a new
 * instance, and Koin fills its constructor arguments by type through get(). The repository, the
 * network service and the cache service are singletons, shared by every interactor that requests
 * them. The cache service receives the qualified MemoryCache declared at the end, and that
 * qualifier links the two definitions.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.di

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentCardsApi
import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentCardsCache
import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentCardsNetworkService
import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentCardsRepository
import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentsCardsCacheService
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.AccountCardsCacheEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.CancelPlasticCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.CancelVirtualCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.ChangePlasticCardPin
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.ChangeVirtualCardPin
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.CreateVirtualCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.FreezeCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.GetCardPictures
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.GetCardSecurityInfo
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.LoadOpeningCardFee
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.OrderPlasticCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.ReplaceVirtualCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.UnfreezeCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.ValidateCardPin
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val cardPaymentModule = module {
    // Because this is a factory, callers never share interactor instances, and any state an
    // interactor holds lasts only for one injection.
    factory {
        LoadOpeningCardFee(get())
    }

    factory {
        OrderPlasticCard(get(), get(), get(), get())
    }

    factory {
        CreateVirtualCard(get(), get())
    }

    factory {
        ReplaceVirtualCard(get(), get())
    }

    factory {
        ChangeVirtualCardPin(get(), get())
    }

    factory {
        ChangePlasticCardPin(get(), get())
    }

    factory {
        CancelVirtualCard(get())
    }

    factory {
        GetCardPictures(get())
    }

    factory {
        FreezeCard(get())
    }

    factory {
        UnfreezeCard(get())
    }

    factory {
        CancelPlasticCard(get())
    }

    factory {
        GetCardSecurityInfo(get())
    }

    factory {
        ValidateCardPin()
    }

    single {
        // bind also exposes this singleton under the PaymentCardsRepository type, so a request for
        // the interface or for the concrete class returns the same object.
        PaymentCardsRepository.NetworkAndMemoryCache(get(), get(), get())
    } bind PaymentCardsRepository::class

    single {
        PaymentCardsNetworkService(get())
    } bind PaymentCardsApi::class

    single {
        // This qualifier must match the one on the MemoryCache definition below; an unqualified
        // get() would not find that definition, and resolution would fail at runtime.
        PaymentsCardsCacheService(get(qualifier = named<AccountCardsCacheEntity>()))
    } bind PaymentCardsCache::class

    // The cache is keyed by Long and holds AccountCardsCacheEntity values, and single keeps one
    // cache for the whole life of the container.
    single(qualifier = named<AccountCardsCacheEntity>()) {
        MemoryCache<Long, AccountCardsCacheEntity>()
    }
}
