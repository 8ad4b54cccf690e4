/*
 * Wires the quick-pay top-up feature into Koin. Interactors are factories, so each injection gets
 * a fresh instance, while the repository, storage service, Retrofit API and preferences storage
 * are singletons shared by everything that injects them. Unqualified get() calls are resolved by
 * type when the instance is created, so the order of definitions inside the module does not
 * matter.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.di

import org.dorvorix.base.data.datasource.SharedPreferencesStorage
import org.dorvorix.base.extension.koin.getRetrofit
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.QuickPayApi
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.QuickPayRepository
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.QuickPayStorage
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.QuickPayStorageService
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator.CalculateTopupFee
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator.GetPaymentTypes
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator.GetPlnAccounts
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator.TopupQuickPay
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val quickPaySdkModule = module {

    factory { GetPaymentTypes(get()) }
    factory { CalculateTopupFee(get()) }
    factory { TopupQuickPay(get()) }
    factory {
        GetPlnAccounts(
            get(),
            get(),
            get()
        )
    }

    single {
        // Registered as a single and bound to QuickPayRepository, so callers asking for the
        // interface all share this one NetworkAndCache.
        QuickPayRepository.NetworkAndCache(
            get(),
            get(),
            get(),
            get()
        )
    } bind QuickPayRepository::class

    single {
        // The named qualifier picks the dedicated preferences instance below, not any other
        // SharedPreferencesStorage definition.
        QuickPayStorageService(get(named(QUICK_PAY_STORAGE)))
    } bind QuickPayStorage::class

    single { getRetrofit().create(QuickPayApi::class.java) } bind QuickPayApi::class

    single(named(QUICK_PAY_STORAGE)) {
        SharedPreferencesStorage(
            androidContext(),
            QUICK_PAY
        )
    }
}

private const val QUICK_PAY = "quick_pay"
private const val QUICK_PAY_STORAGE = "quickPayStorage"
