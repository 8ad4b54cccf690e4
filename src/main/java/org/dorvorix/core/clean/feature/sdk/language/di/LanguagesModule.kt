/*
 * Registers the language feature in Koin. The interactors are factories, so each injection gets a
 * new instance. The repository, the Retrofit API, the storage cache service and its two
 * shared-preferences caches are singletons. App config and build config are passed as lambdas, so
 * they are read when called rather than when the module is built. SetAppLanguage gets callbacks
 * that write new configs back onto the application object.
 */
package org.dorvorix.core.clean.feature.sdk.language.di

import androidx.core.util.Consumer
import androidx.core.util.Supplier
import org.dorvorix.base.data.datasource.SharedPreferencesCache
import org.dorvorix.base.extension.koin.retrofit
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.ICoreApplication
import org.dorvorix.core.clean.base.extension.getAppBuildConfig
import org.dorvorix.core.clean.base.extension.getAppConfig
import org.dorvorix.core.clean.feature.sdk.language.data.LanguagesApi
import org.dorvorix.core.clean.feature.sdk.language.data.LanguagesRepository
import org.dorvorix.core.clean.feature.sdk.language.data.LanguagesStorageCache
import org.dorvorix.core.clean.feature.sdk.language.data.LanguagesStorageCacheService
import org.dorvorix.core.clean.feature.sdk.language.data.entity.LanguageCacheEntity
import org.dorvorix.core.clean.feature.sdk.language.data.entity.LanguageListCacheEntity
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetAppLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetInitLanguageIso3
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetLanguages
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetSystemOrDefaultLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.SaveAppLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.SetAppLanguage
import org.dorvorix.core.clean.feature.ui.language.controller.LocaleController
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Looks up the application on each call, so the callbacks below act on whichever app instance is
 * current when they run.
 */
private fun getApp(): ICoreApplication = ApplicationWrapper.getApp()

val languagesModule = module {

  // The LocaleController is resolved once per factory call, and the bound reference to
  // systemLanguageCode keeps pointing at that instance.
  factory { GetAppLanguage(get(), { getAppConfig() }, get<LocaleController>()::systemLanguageCode) }
  factory { GetLanguages(get(), { getAppConfig() }) }
  factory { GetLanguage(get()) }
  factory { GetSystemOrDefaultLanguage(get(), { getAppConfig() }, get<LocaleController>()::systemLanguageCode) }
  factory { SaveAppLanguage(get(), get()) }
  // The Supplier reads the version name lazily. The two Consumers replace appConfig and
  // profileInfoModel.clientConfig in place on the application.
  factory { SetAppLanguage(
    get(),
    get(),
    get(),
    get(),
    Supplier { getAppBuildConfig().versionName },
    Consumer { newAppConfig -> getApp().appConfig = newAppConfig },
    Consumer { newClientConfig -> getApp().profileInfoModel.clientConfig = newClientConfig }
  ) }
  factory { GetInitLanguageIso3(get()) }

  single { LanguagesRepository.NetworkAndCache(get(), get()) } bind LanguagesRepository::class
  single { retrofit.create(LanguagesApi::class.java) } bind LanguagesApi::class
  // Both caches are SharedPreferencesCache, and Koin matches on the erased class. The entity-type
  // qualifiers are therefore the only thing telling the two caches apart.
  single {
    LanguagesStorageCacheService(
      get(named<LanguageListCacheEntity>()),
      get(named<LanguageCacheEntity>())
    )
  } bind LanguagesStorageCache::class
  // androidContext() only works if the Koin setup registered an Android context.
  single(named<LanguageListCacheEntity>()) { SharedPreferencesCache<LanguageListCacheEntity>(androidContext()) }
  single(named<LanguageCacheEntity>()) { SharedPreferencesCache<LanguageCacheEntity>(androidContext()) }
}
