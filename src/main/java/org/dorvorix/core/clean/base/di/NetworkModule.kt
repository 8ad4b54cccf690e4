/*
 * Builds the app's HTTP stack as a Koin module. Five interceptor definitions are bound to
 * Interceptor and collected with getAll into an OkHttpClient. That client is handed to a single
 * Retrofit instance, which adds callback, call adapter and converter setup.
 */
package org.dorvorix.core.clean.base.di

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.dorvorix.base.extension.debug
import org.dorvorix.core.api.ErrorHandlingAdapter
import org.dorvorix.core.api.InMemoryCookieJar
import org.dorvorix.core.api.converter.EmptyConverterFactory
import org.dorvorix.core.api.executor.MainThreadExecutor
import org.dorvorix.core.api.interceptors.ClientSessionInterceptor
import org.dorvorix.core.api.interceptors.ConnectivityCheckInterceptor
import org.dorvorix.core.api.interceptors.DorvoRixHttpHeadersInterceptor
import org.dorvorix.core.api.interceptors.RetryRequestInterceptor
import org.dorvorix.core.api.interceptors.TimeoutInterceptor
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Both timeouts are in seconds, applied with TimeUnit.SECONDS.
 */
private const val CONNECT_TIMEOUT = 15L
private const val READ_TIMEOUT = 30L

val networkModule = module {

    factory { ConnectivityCheckInterceptor() } bind Interceptor::class
    factory { DorvoRixHttpHeadersInterceptor() } bind Interceptor::class
    factory { ClientSessionInterceptor(get()) } bind Interceptor::class
    factory { RetryRequestInterceptor() } bind Interceptor::class
    factory { TimeoutInterceptor() } bind Interceptor::class

    // getAll gathers every definition bound to Interceptor, so a newly bound interceptor joins the
    // client without changing this line.
    factory { provideOkHttpClient(getAll()) }

    // Being single, Retrofit resolves the client factory once; anyone else injecting OkHttpClient
    // gets a separate client with fresh interceptors.
    single { provideRetrofit(get()) }
}

private fun provideOkHttpClient(interceptors: List<Interceptor>): OkHttpClient {
    val builder = OkHttpClient.Builder()
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)

    // Application interceptors run in the order added, so the debug logger added afterwards sees
    // requests as the earlier ones left them.
    interceptors.forEach { builder.addInterceptor(it) }

    // Full request/response logging only in debug builds
    debug {
        builder.addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        })
    }

    // InMemoryCookieJar is referenced, not constructed, so every client built here shares one
    // cookie store.
    return builder.cookieJar(InMemoryCookieJar)
            .build()
}

/**
 * Retrofit tries call adapter and converter factories in the order added, so the error-handling
 * adapter and the empty converter get first pick.
 */
private fun provideRetrofit(httpClient: OkHttpClient): Retrofit {
    // Retrofit rejects a base URL without a trailing slash. The system property app.baseUrl points a
    // run at another back end (the local stand-in).
    return Retrofit.Builder()
            .baseUrl(System.getProperty("app.baseUrl", "https://api.wallet.example/RestServices/app/root/v3/"))
            .client(httpClient)
            .callbackExecutor(MainThreadExecutor())
            .addCallAdapterFactory(ErrorHandlingAdapter.ErrorHandlingCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(EmptyConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
}
