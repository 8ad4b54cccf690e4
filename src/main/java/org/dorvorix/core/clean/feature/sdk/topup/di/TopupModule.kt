/*
 * Registers the Koin definitions for the top-up feature, from the network API through the
 * repository and interactors to the fragment-scoped view model. Interactors are factories, built
 * anew for each injection, while the repository, API and popular-amounts cache are singletons, so
 * cached data outlives any one screen. The cache service receives its MemoryCache through a named
 * qualifier.
 */
package org.dorvorix.core.clean.feature.sdk.topup.di

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.base.extension.koin.getRetrofit
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetSelectedAccount
import org.dorvorix.core.clean.feature.sdk.topup.data.TopupApi
import org.dorvorix.core.clean.feature.sdk.topup.data.TopupPopularAmountsCache
import org.dorvorix.core.clean.feature.sdk.topup.data.TopupPopularAmountsCacheService
import org.dorvorix.core.clean.feature.sdk.topup.data.TopupRepository
import org.dorvorix.core.clean.feature.sdk.topup.domain.interactor.ClearTopupPopularAmountsCache
import org.dorvorix.core.clean.feature.sdk.topup.domain.interactor.GetDefaultTopupPaymentTypes
import org.dorvorix.core.clean.feature.sdk.topup.domain.interactor.GetPopularAmounts
import org.dorvorix.core.clean.feature.sdk.topup.domain.interactor.GetTopupPaymentTypes
import org.dorvorix.core.clean.feature.ui.topup.TopupFragment
import org.dorvorix.core.clean.feature.ui.topup.TopupFragmentArgs
import org.dorvorix.core.clean.feature.ui.topup.TopupViewModel
import org.dorvorix.core.clean.feature.ui.topup.converter.PaymentTypeConverter
import org.dorvorix.core.clean.feature.ui.topup.factory.TopupBankFragmentFactory
import org.dorvorix.core.clean.feature.ui.topup.factory.TopupCardFragmentFactory
import org.dorvorix.core.clean.feature.ui.topup.factory.TopupQuickPayFragmentFactory
import androidx.lifecycle.SavedStateHandle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * This one name ties the MemoryCache defined below to the cache service, so both definitions must
 * use it.
 */
private const val TOPUP_POPULAR_AMOUNTS_CACHE = "topupPopularAmountsCache"

val topupModule = module {

    // The bind lets get<GetTopupPaymentTypes>() in the view model resolve to this default
    // implementation.
    factory { GetDefaultTopupPaymentTypes(get()) } bind GetTopupPaymentTypes::class

    factory { GetPopularAmounts(get()) }

    factory { ClearTopupPopularAmountsCache(get()) }

    // As a single, every consumer shares one repository, so its network results and cache stay
    // consistent across screens.
    single {
        TopupRepository.NetworkAndCache(
            topupApi = get(),
            popularAmountsCache = get()
        )
    } bind TopupRepository::class

    // The API is a proxy that the shared Retrofit instance builds from the TopupApi interface.
    single { getRetrofit().create(TopupApi::class.java) } bind TopupApi::class

    single {
        TopupPopularAmountsCacheService(
            cache = get(named(TOPUP_POPULAR_AMOUNTS_CACHE))
        )
    } bind TopupPopularAmountsCache::class

    // Keys are Long and values are List<Long>; the qualifier keeps this map apart from other
    // MemoryCache singletons.
    single(named(TOPUP_POPULAR_AMOUNTS_CACHE)) { MemoryCache<Long, List<Long>>() }

    scope<TopupFragment> {
        // The caller must pass TopupFragmentArgs and SavedStateHandle as parameters. The converter
        // maps codes to fragment factories, so "BANK_TRANSFER" yields a TopupBankFragmentFactory
        // and any unlisted code yields null.
        viewModel { parameters ->
            TopupViewModel(
                args = parameters.get<TopupFragmentArgs>(),
                state = parameters.get<SavedStateHandle>(),
                getTopupPaymentTypes = get<GetTopupPaymentTypes>(),
                paymentTypeConverter = PaymentTypeConverter { paymentType ->
                    when (paymentType) {
                        "TOPUP_BY_CARD_TRANSFER" -> TopupCardFragmentFactory()
                        "BANK_TRANSFER" -> TopupBankFragmentFactory()
                        "TOPUP_BY_QUICK_PAY" -> TopupQuickPayFragmentFactory()
                        else -> null
                    }
                },
                getSelectedAccount = get<GetSelectedAccount>()
            )
        }
    }
}
