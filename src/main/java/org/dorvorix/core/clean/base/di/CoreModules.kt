/*
 * Assembles the app's Koin dependency graph. A failure module chains failure factories into one
 * NetworkFailureFactory, a second module registers TransferViewModel with its account interactors,
 * and getCoreModules gathers both with the feature SDK and UI modules into one list. The failure
 * chain is built once, when the NetworkFailureFactory single is first resolved. At that point a
 * FailureFactoryProducer turns every BadRequestFailureFactory into a base factory, and each
 * ForbiddenFailureFactory is then wrapped around that base. Koin resolves definitions lazily, so
 * every type requested here must be provided by some loaded module by the time it is first
 * requested.
 */
package org.dorvorix.core.clean.base.di

import org.dorvorix.advancedpermissions.di.permissionsModule
import org.dorvorix.clientengaging.di.clientEngagingModule
import org.dorvorix.core.activity.base.TransferViewModel
import org.dorvorix.core.clean.base.domain.DefaultFailureFactoryProducer
import org.dorvorix.core.clean.base.domain.exception.FailureFactoryProducer
import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.failure.ForbiddenFailureFactory
import org.dorvorix.base.domain.failure.NetworkFailureFactory
import org.dorvorix.core.clean.feature.sdk.account.di.accountModule
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccountsForTransfer
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccountsWithCurrency
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetDefaultAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetDefaultAccountInMainCurrency
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetMainAccount
import org.dorvorix.core.clean.feature.sdk.analytics.analyticsModule
import org.dorvorix.core.clean.feature.sdk.app.domain.di.appModule
import org.dorvorix.core.clean.feature.sdk.banner.domain.di.bannerModule
import org.dorvorix.core.clean.feature.sdk.biometric.di.biometricSdkModule
import org.dorvorix.core.clean.feature.sdk.card.link.di.linkCardSdkModule
import org.dorvorix.core.clean.feature.sdk.card.payment.di.cardPaymentModule
import org.dorvorix.core.clean.feature.sdk.category.di.categoriesModule
import org.dorvorix.core.clean.feature.sdk.client.domain.di.clientModule
import org.dorvorix.core.clean.feature.sdk.consents.domain.di.consentsModule
import org.dorvorix.core.clean.feature.sdk.country.di.countriesModule
import org.dorvorix.core.clean.feature.sdk.currency.di.currenciesModule
import org.dorvorix.core.clean.feature.sdk.dashboard.di.dashboardModule
import org.dorvorix.core.clean.feature.sdk.googleapi.di.googleApiAvailabilityModule
import org.dorvorix.core.clean.feature.sdk.gpay.di.gPayModule
import org.dorvorix.core.clean.feature.sdk.language.di.languagesModule
import org.dorvorix.core.clean.feature.sdk.legal.di.legalDocumentsModule
import org.dorvorix.core.clean.feature.sdk.limit.di.limitsModule
import org.dorvorix.core.clean.feature.sdk.login.di.loginSdkModule
import org.dorvorix.core.clean.feature.sdk.notification.di.notificationsSdkModule
import org.dorvorix.core.clean.feature.sdk.payment.bank.di.bankTransferSdkModule
import org.dorvorix.core.clean.feature.sdk.payment.dip.di.dipTransferSdkModule
import org.dorvorix.core.clean.feature.sdk.payment.face2face.di.faceToFaceSdkModule
import org.dorvorix.core.clean.feature.sdk.profile.di.profileModule
import org.dorvorix.core.clean.feature.sdk.recaptcha.di.userVerificationModule
import org.dorvorix.core.clean.feature.sdk.registration.phone.di.phoneVerificationModule
import org.dorvorix.core.clean.feature.sdk.sca.di.scaSdkModule
import org.dorvorix.core.clean.feature.sdk.session.di.clientSessionModule
import org.dorvorix.core.clean.feature.sdk.sms.retriever.di.smsRetrieverModule
import org.dorvorix.core.clean.feature.sdk.statements.di.statementsModule
import org.dorvorix.core.clean.feature.sdk.tile.di.tilesModule
import org.dorvorix.core.clean.feature.sdk.topup.bank.di.topupBankModule
import org.dorvorix.core.clean.feature.sdk.topup.card.di.topupCardModule
import org.dorvorix.core.clean.feature.sdk.topup.di.topupModule
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.di.quickPaySdkModule
import org.dorvorix.core.clean.feature.sdk.transaction.di.transactionsModule
import org.dorvorix.core.clean.feature.ui.account.create.di.createAccountModule
import org.dorvorix.core.clean.feature.ui.account.settings.di.accountSettingsModule
import org.dorvorix.core.clean.feature.ui.application.di.applicationModule
import org.dorvorix.core.clean.feature.ui.biometric.di.biometricUIModule
import org.dorvorix.core.clean.feature.ui.biometricsettings.di.biometricSettingsUIModule
import org.dorvorix.core.clean.feature.ui.card.link.di.linkCardUIModule
import org.dorvorix.core.clean.feature.ui.card.order.di.orderCardUIModule
import org.dorvorix.core.clean.feature.ui.card.settings.changepin.di.changeCardPinModule
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.di.plasticCardSettingsModule
import org.dorvorix.core.clean.feature.ui.card.settings.thirdparty.di.thirdPartyCardSettingsModule
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.di.virtualCardSettingsModule
import org.dorvorix.core.clean.feature.ui.connectivity.di.connectivityModule
import org.dorvorix.core.clean.feature.ui.consents.di.manageConsentsModule
import org.dorvorix.core.clean.feature.ui.dashboard.details.di.dashboardDetailsModule
import org.dorvorix.core.clean.feature.ui.epin.di.changeCardEPinUIModule
import org.dorvorix.core.clean.feature.ui.epin.di.ePinUIModule
import org.dorvorix.core.clean.feature.ui.gpay.add.di.addToGpayModule
import org.dorvorix.core.clean.feature.ui.gpay.settings.di.gPaySettingsModule
import org.dorvorix.core.clean.feature.ui.home.di.homeModule
import org.dorvorix.core.clean.feature.ui.language.di.localeModule
import org.dorvorix.core.clean.feature.ui.legal.di.legalDocumentsUiModule
import org.dorvorix.core.clean.feature.ui.limit.di.limitsUiModule
import org.dorvorix.core.clean.feature.ui.login.di.loginNavigationModule
import org.dorvorix.core.clean.feature.ui.login.di.loginUIModule
import org.dorvorix.core.clean.feature.ui.main.di.mainNavigationModule
import org.dorvorix.core.clean.feature.ui.main.di.mainModule
import org.dorvorix.core.clean.feature.ui.main.di.drawerInitializerModule
import org.dorvorix.core.clean.feature.ui.notification.details.di.notificationDetailsModule
import org.dorvorix.core.clean.feature.ui.notification.list.di.notificationsModule
import org.dorvorix.core.clean.feature.ui.payment.bank.di.bankTransferUIModule
import org.dorvorix.core.clean.feature.ui.payment.dip.di.dipTransferUIModule
import org.dorvorix.core.clean.feature.ui.payment.face2face.di.faceToFaceUIModule
import org.dorvorix.core.clean.feature.ui.profile.edit.di.editProfileUIModule
import org.dorvorix.core.clean.feature.ui.profile.view.di.profileUIModule
import org.dorvorix.core.clean.feature.ui.qr.di.scanQRUIModule
import org.dorvorix.core.clean.feature.ui.registration.di.registrationUIModule
import org.dorvorix.core.clean.feature.ui.sca.di.scaUIModule
import org.dorvorix.core.clean.feature.ui.splash.di.splashModule
import org.dorvorix.core.clean.feature.ui.statements.di.statementsUiModule
import org.dorvorix.core.clean.feature.ui.topup.bank.topupBankUIModule
import org.dorvorix.core.clean.feature.ui.topup.card.di.topupCardUIModule
import org.dorvorix.core.clean.feature.ui.topup.quickpay.di.quickPayUiModule
import org.dorvorix.core.clean.feature.ui.transaction.details.di.transactionDetailsModule
import org.dorvorix.core.clean.feature.ui.transaction.list.di.accountsHistoryUiModule
import org.dorvorix.core.clean.feature.ui.transaction.list.di.bannerUiModule
import org.dorvorix.core.clean.feature.ui.view.di.uiOverrideModule
import org.dorvorix.core.clean.feature.ui.wallet.di.walletModule
import org.dorvorix.core.gcm.di.firebaseMessagingModule
import org.dorvorix.epin.di.ePinModule
import org.dorvorix.event.log.sdk.di.eventsLogModule
import org.dorvorix.event.log.ui.di.eventsLogUiModule
import org.dorvorix.instanceid.sdk.di.instanceIdModule
import org.dorvorix.navigation.di.navigationModule
import org.dorvorix.paymentcard.di.paymentCardModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Response

/**
 * Holds the failure definitions. Other code asks this module only for NetworkFailureFactory; the
 * producer definition exists to feed the single below.
 */
val failureFactoryModule = module {
    // A factory definition yields a fresh DefaultFailureFactoryProducer on every get. It is
    // exposed as FailureFactoryProducer, so the single below asks for the interface rather than
    // the concrete class.
    factory { DefaultFailureFactoryProducer() } bind FailureFactoryProducer::class
    // Single definition: the combined factory is built on first resolution and the same instance
    // is returned afterwards. The lists of bad-request and forbidden factories are therefore read
    // only at that moment.
    single {
        // Runs the construction in the producer's scope, so the produce call on the next line is
        // the producer's method rather than a Failure.Factory's.
        with(get<FailureFactoryProducer>()) {
            // Base of the chain: the producer combines every registered BadRequestFailureFactory
            // into one Failure.Factory. How an empty list is treated is left to the producer.
            val default = produce(getAll<BadRequestFailureFactory>())

            // Each forbidden factory gets a chance to refine a Forbidden failure produced by the chain before it
            val forbiddenFactories = getAll<ForbiddenFailureFactory>()
            // When no ForbiddenFailureFactory is registered, the base factory is used as it is.
            val forbiddenFactory = if (forbiddenFactories.isNotEmpty()) {
                // The fold starts from the base factory and wraps the accumulated chain once per
                // forbidden factory, in the order getAll returns them. Example with forbidden
                // factories A then B: the result is wrap(B, wrap(A, base)). A reason goes to base
                // first, A may replace a Forbidden result, and B then sees A's output only if it
                // is still Forbidden.
                forbiddenFactories.fold(default) { previous: Failure.Factory<*>, current ->
                    if (current != null) {
                        // Anonymous wrapper closing over previous and current; each step of the
                        // fold adds one such layer around the chain built so far.
                        object : Failure.Factory<Any> {
                            override fun produce(reason: Any): Failure<out Any> {
                                // The cast to Failure.Factory<Any> lets this layer pass its reason
                                // straight down the chain. The reason's real type must therefore
                                // be one the base factory accepts.
                                val failure = (previous as Failure.Factory<Any>).produce(reason)

                                // Only Forbidden failures reach the current factory. Any other
                                // failure passes through untouched, including one an earlier layer
                                // has already turned into a non-Forbidden type.
                                return if (failure is Failure.Forbidden) {
                                    // The current factory receives the Forbidden failure itself,
                                    // not the original reason, and its result becomes this layer's
                                    // output.
                                    current.produce(failure)
                                } else {
                                    // Non-Forbidden results leave this layer unchanged, so outer
                                    // layers see exactly what the inner chain produced.
                                    failure
                                }
                            }
                        }
                    } else {
                        // A null entry adds no layer; the chain so far is carried forward to the
                        // next step.
                        previous
                    }
                }
            } else {
                // Same object as default, so the NetworkFailureFactory below then delegates
                // straight to the producer's result.
                default
            }

            // Adapts the chain to NetworkFailureFactory, whose produce takes a retrofit Response.
            // Consumers thus map an HTTP response to a Failure through the base factory and every
            // forbidden layer in one call.
            object : NetworkFailureFactory {
                /**
                 * The cast treats the chain as accepting Response, so the response object is the
                 * reason handed to the base factory.
                 */
                override fun produce(reason: Response<*>): Failure<*> =
                    (forbiddenFactory as Failure.Factory<Response<*>>).produce(reason)
            }
        }
    } bind NetworkFailureFactory::class
}

/**
 * Registers TransferViewModel with Koin's viewModel DSL. Koin creates it through the Android
 * ViewModel machinery, so it lives as long as its owner's store.
 */
val javaSupportModule = module {
    viewModel {
        // The five account interactors are resolved in constructor order each time a new view
        // model is created. If any of them is not registered, Koin fails when the view model is
        // requested, not when the modules are loaded.
        TransferViewModel(
            get<GetMainAccount>(),
            get<GetDefaultAccount>(),
            get<GetAccountsWithCurrency>(),
            get<GetDefaultAccountInMainCurrency>(),
            get<GetAccountsForTransfer>()
        )
    }
}

/**
 * Returns every core module in one list. javaSupportModule, the network and failure modules and
 * the feature SDK modules are listed first, followed by the connectivity, navigation and feature
 * UI modules. A module left out of this list contributes no definitions through it.
 */
fun getCoreModules() = listOf(
    javaSupportModule,

    networkModule,
    failureFactoryModule,
    analyticsModule,
    clientSessionModule,
    biometricSdkModule,
    scaSdkModule,
    profileModule,

    accountModule,
    bannerModule,
    linkCardSdkModule,
    notificationsSdkModule,
    cardPaymentModule,
    categoriesModule,
    dashboardModule,

    gPayModule,
    tilesModule,
    transactionsModule,
    loginSdkModule,
    topupBankModule,
    topupCardModule,
    dipTransferSdkModule,
    bankTransferSdkModule,
    faceToFaceSdkModule,
    consentsModule,
    languagesModule,
    countriesModule,
    currenciesModule,
    clientModule,
    appModule,
    clientEngagingModule,
    googleApiAvailabilityModule,
    instanceIdModule,
    statementsModule,
    legalDocumentsModule,
    quickPaySdkModule,
    limitsModule,
    phoneVerificationModule,
    userVerificationModule,
    paymentCardModule,
    smsRetrieverModule,
    eventsLogModule,
    ePinModule,

    uiOverrideModule,
    applicationModule,
    firebaseMessagingModule,

    connectivityModule,
    navigationModule,
    eventsLogUiModule,
    permissionsModule,

    loginUIModule,
    loginNavigationModule,
    biometricUIModule,
    scaUIModule,

    mainNavigationModule,
    mainModule,
    drawerInitializerModule,

    homeModule,
    accountsHistoryUiModule,
    bannerUiModule,
    createAccountModule,
    linkCardUIModule,
    orderCardUIModule,
    dashboardDetailsModule,
    notificationsModule,
    notificationDetailsModule,
    transactionDetailsModule,
    walletModule,
    addToGpayModule,
    gPaySettingsModule,
    topupBankUIModule,
    topupCardUIModule,
    dipTransferUIModule,
    bankTransferUIModule,
    faceToFaceUIModule,
    scanQRUIModule,
    biometricSettingsUIModule,
    registrationUIModule,
    topupCardUIModule,
    virtualCardSettingsModule,
    plasticCardSettingsModule,
    changeCardEPinUIModule,
    accountSettingsModule,
    changeCardPinModule,
    thirdPartyCardSettingsModule,
    manageConsentsModule,
    topupModule,
    localeModule,
    statementsUiModule,
    legalDocumentsUiModule,
    quickPayUiModule,
    splashModule,
    editProfileUIModule,
    profileUIModule,
    limitsUiModule,
    ePinUIModule,
)
