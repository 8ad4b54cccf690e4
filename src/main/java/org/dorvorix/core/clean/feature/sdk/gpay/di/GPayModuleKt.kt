/*
 * Koin module that builds the Google Pay interactors and the repositories beneath them. Every
 * interactor factory reads an optional GPayGoogleRepository at parameter index 0. When one is
 * given, it builds the Actual implementation and passes the same parameters down to the nested
 * interactors it resolves, so the whole graph shares that one repository; otherwise it returns the
 * Fake. The Google repository comes from its own factory and needs a Context at index 0. Callers
 * must resolve it first and then pass it in. GPayRepository and GPayApi are singletons built on
 * Retrofit.
 */
@file:JvmName("GPayModuleKt")

package org.dorvorix.core.clean.feature.sdk.gpay.di

import android.content.Context
import org.dorvorix.base.extension.koin.retrofit
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.ChangeVirtualCardPin
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.ValidateCardPin
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayApi
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleApi
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleService
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.DeleteCardFromGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetAccountTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetActiveTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetActiveWalletId
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetAllAccountsTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetCardTokenizationPayload
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetEligibleForGPayAccounts
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetTokenizedCards
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.HasEligibleAccountForGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.HasTokenizedCard
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.IsAccountEligibleForGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.SetCardAsDefault
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.TokenizeCard
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual.ActualDeleteCardFromGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual.ActualGetAccountTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual.ActualGetActiveTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual.ActualGetActiveWalletId
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual.ActualGetAllAccountsTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual.ActualGetCardTokenizationPayload
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual.ActualGetEligibleForGPayAccounts
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual.ActualGetTokenizedCards
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual.ActualHasEligibleAccountForGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual.ActualHasTokenizedCard
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual.ActualIsAccountEligibleForGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual.ActualSetCardAsDefault
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual.ActualTokenizeCard
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake.FakeDeleteCardFromGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake.FakeGetAccountTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake.FakeGetActiveTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake.FakeGetActiveWalletId
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake.FakeGetAllAccountsTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake.FakeGetCardTokenizationPayload
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake.FakeGetEligibleForGPayAccounts
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake.FakeGetTokenizedCards
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake.FakeHasEligibleAccountForGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake.FakeHasTokenizedCard
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake.FakeIsAccountEligibleForGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake.FakeSetCardAsDefault
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake.FakeTokenizeCard
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetClientProfile
import org.dorvorix.paymentcard.domain.interactor.GetPanTail
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

// Each interactor falls back to its fake implementation when no GPayGoogleRepository is passed as the first parameter.
val gPayModule = module {
    // The root of the chain. The Actual implementation gets the repository directly, and the
    // token-reference interactors reach it only through the parameters they forward.
    factory<GetActiveWalletId> { params ->
        when (val repo = if (params.isNotEmpty()) params.get<GPayGoogleRepository>(0) else null) {
            null -> FakeGetActiveWalletId()
            else -> ActualGetActiveWalletId(repo)
        }
    } bind GetActiveWalletId::class

    // The when subject is not bound to a name here, because this Actual implementation never
    // touches the repository itself. The repository is only decisive for fake versus actual, and
    // it reaches the nested GetActiveWalletId through the forwarded parameters.
    factory<GetAllAccountsTokenReferences> { params ->
        when (if (params.isNotEmpty()) params.get<GPayGoogleRepository>(0) else null) {
            null -> FakeGetAllAccountsTokenReferences()
            else -> {
                val getAccounts = get<GetAccounts>()
                // Forwarding params matters: without the lambda, the nested lookup would see empty
                // parameters and resolve to FakeGetActiveWalletId, so an actual interactor would
                // run on top of a fake.
                val getActiveWallet = get<GetActiveWalletId> { params }
                ActualGetAllAccountsTokenReferences(getAccounts, getActiveWallet)
            }
        }
    } bind GetAllAccountsTokenReferences::class

    // The nested GetActiveWalletId receives the same parameters.
    factory<GetAccountTokenReferences> { params ->
        when (if (params.isNotEmpty()) params.get<GPayGoogleRepository>(0) else null) {
            // No nested lookups happen on the fake path, so neither GetAccount nor
            // GetActiveWalletId is resolved.
            null -> FakeGetAccountTokenReferences()
            else -> {
                val getAccount = get<GetAccount>()
                val getActiveWallet = get<GetActiveWalletId> { params }
                ActualGetAccountTokenReferences(getAccount, getActiveWallet)
            }
        }
    } bind GetAccountTokenReferences::class

    // Example: get<DeleteCardFromGPay> { parametersOf(repo) } yields
    // ActualDeleteCardFromGPay(repo, ActualGetAccountTokenReferences(GetAccount,
    // ActualGetActiveWalletId(repo))). All three levels see the same repo because each level
    // forwards params.
    factory<DeleteCardFromGPay> { params ->
        when (val repo = if (params.isNotEmpty()) params.get<GPayGoogleRepository>(0) else null) {
            null -> FakeDeleteCardFromGPay()
            else -> {
                // Parameters forwarded so the token-reference lookup and its nested wallet lookup
                // both take the actual path.
                val getAccountTokenReferences = get<GetAccountTokenReferences> { params }
                ActualDeleteCardFromGPay(repo, getAccountTokenReferences)
            }
        }
    } bind DeleteCardFromGPay::class

    // Combines the repository with per-account token references. Every resolution builds a fresh
    // chain, since all these interactors are factories.
    factory<GetActiveTokenReferences> { params ->
        when (val repo = if (params.isNotEmpty()) params.get<GPayGoogleRepository>(0) else null) {
            null -> FakeGetActiveTokenReferences()
            else -> {
                val getAccountTokenReferences = get<GetAccountTokenReferences> { params }
                ActualGetActiveTokenReferences(repo, getAccountTokenReferences)
            }
        }
    } bind GetActiveTokenReferences::class

    // Needs the all-accounts variant of token references, plus GetAccounts, which is resolved
    // without parameters because it is not one of the GPay interactors switched here.
    factory<GetEligibleForGPayAccounts> { params ->
        when (val repo = if (params.isNotEmpty()) params.get<GPayGoogleRepository>(0) else null) {
            null -> FakeGetEligibleForGPayAccounts()
            else -> {
                // The local name says account, but this resolves GetAllAccountsTokenReferences,
                // which itself resolves GetAccounts and GetActiveWalletId again.
                val getAccountTokenReferences = get<GetAllAccountsTokenReferences> { params }
                val getAccounts = get<GetAccounts>()
                ActualGetEligibleForGPayAccounts(repo, getAccountTokenReferences, getAccounts)
            }
        }
    } bind GetEligibleForGPayAccounts::class

    // The deepest chain in the module: GetTokenizedCards → GetActiveTokenReferences →
    // GetAccountTokenReferences → GetActiveWalletId. Each step forwards params, so one missing
    // forward would put a fake in the middle of actual interactors.
    factory<GetTokenizedCards> { params ->
        when (if (params.isNotEmpty()) params.get<GPayGoogleRepository>(0) else null) {
            null -> FakeGetTokenizedCards()
            else -> {
                val getAccount = get<GetAccount>()
                val getActiveTokenReferences = get<GetActiveTokenReferences> { params }
                ActualGetTokenizedCards(getAccount, getActiveTokenReferences)
            }
        }
    } bind GetTokenizedCards::class

    // Uses the repository together with account token references, following the same forwarding
    // pattern as DeleteCardFromGPay.
    factory<IsAccountEligibleForGPay> { params ->
        when (val repo = if (params.isNotEmpty()) params.get<GPayGoogleRepository>(0) else null) {
            null -> FakeIsAccountEligibleForGPay()
            else -> {
                val getAccountTokenReferences = get<GetAccountTokenReferences> { params }
                ActualIsAccountEligibleForGPay(repo, getAccountTokenReferences)
            }
        }
    } bind IsAccountEligibleForGPay::class

    // The repository is only a switch here; the Actual implementation sees it solely through
    // GetActiveTokenReferences.
    factory<HasTokenizedCard> { params ->
        when (if (params.isNotEmpty()) params.get<GPayGoogleRepository>(0) else null) {
            null -> FakeHasTokenizedCard()
            else -> {
                val getActiveTokenReferences = get<GetActiveTokenReferences> { params }
                ActualHasTokenizedCard(getActiveTokenReferences)
            }
        }
    } bind HasTokenizedCard::class

    // Built on the all-accounts token references, so the repository is resolved through
    // GetAllAccountsTokenReferences → GetActiveWalletId as well as passed directly.
    factory<HasEligibleAccountForGPay> { params ->
        when (val repo = if (params.isNotEmpty()) params.get<GPayGoogleRepository>(0) else null) {
            null -> FakeHasEligibleAccountForGPay()
            else -> {
                val getAllAccountsTokenReferences = get<GetAllAccountsTokenReferences> { params }
                ActualHasEligibleAccountForGPay(repo, getAllAccountsTokenReferences)
            }
        }
    } bind HasEligibleAccountForGPay::class

    // Same dependency shape as IsAccountEligibleForGPay: the repository plus account token
    // references.
    factory<SetCardAsDefault> { params ->
        when (val repo = if (params.isNotEmpty()) params.get<GPayGoogleRepository>(0) else null) {
            null -> FakeSetCardAsDefault()
            else -> {
                val getAccountTokenReferences = get<GetAccountTokenReferences> { params }
                ActualSetCardAsDefault(repo, getAccountTokenReferences)
            }
        }
    } bind SetCardAsDefault::class

    // The only interactor that uses both the network GPayRepository singleton and the per-call
    // Google repository. It also needs GetPanTail and resolves no nested GPay interactors.
    factory<GetCardTokenizationPayload> { params ->
        when (val repo = if (params.isNotEmpty()) params.get<GPayGoogleRepository>(0) else null) {
            null -> FakeGetCardTokenizationPayload()
            else -> ActualGetCardTokenizationPayload(
                get<GPayRepository>(),
                repo,
                get<GetPanTail>()
            )
        }
    } bind GetCardTokenizationPayload::class

    // Gathers card, profile and PIN interactors resolved without parameters, together with a
    // tokenization payload interactor tied to the same repository.
    factory<TokenizeCard> { params ->
        when (val repo = if (params.isNotEmpty()) params.get<GPayGoogleRepository>(0) else null) {
            null -> FakeTokenizeCard()
            else -> ActualTokenizeCard(
                repo,
                get<GetCard>(),
                get<GetCardTokenizationPayload> {
                    // A fresh holder containing only repo is built rather than forwarding params.
                    // The result is the same, because the payload factory reads only index 0.
                    parametersOf(repo)
                },
                get<GetClientProfile>(),
                get<ValidateCardPin>(),
                get<ChangeVirtualCardPin>()
            )
        }
    } bind TokenizeCard::class

    // Declared as GPayGoogleClient but bound to GPayGoogleRepository, so get<GPayGoogleRepository>
    // { parametersOf(context) } lands here. The parameters are forwarded so the Context reaches
    // GPayGoogleService. The interactor factories never resolve this themselves; the caller must
    // obtain the repository here and pass it to them.
    factory<GPayGoogleRepository.GPayGoogleClient> { params ->
        GPayGoogleRepository.GPayGoogleClient(get<GPayGoogleApi> { params })
    } bind GPayGoogleRepository::class

    // Reads a Context at index 0, so resolving GPayGoogleApi or GPayGoogleRepository without a
    // Context parameter cannot succeed. Bound to GPayGoogleApi so the client factory above finds
    // it.
    factory<GPayGoogleService> { params ->
        GPayGoogleService(params.get<Context>(0))
    } bind GPayGoogleApi::class

    // A single instance, shared by every GetCardTokenizationPayload built by this module, unlike
    // the per-call Google repository.
    single<GPayRepository.Network> {
        GPayRepository.Network(get<GPayApi>())
    } bind GPayRepository::class

    single<GPayApi> {
        // The Retrofit service is created once from the retrofit instance that the Koin extension
        // provides, and then reused through the single definition.
        retrofit.create(GPayApi::class.java)
    } bind GPayApi::class
}
