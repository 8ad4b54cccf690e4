/*
 * Runs the country manager's config check against canned JSON answers served by an OkHttp
 * interceptor. Retrofit is registered in Koin, and the Api's cached service is cleared so that it
 * is built from this Retrofit. The check reads the country hash from appConfig. A matching hash
 * returns the stored countries; otherwise the country list is fetched and replaces them. Each
 * request path is recorded, so the tests can assert which calls were made and in what order.
 */
package org.dorvorix.core.managers

import android.app.Application
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.dorvorix.core.api.Api
import org.dorvorix.core.model.Country
import org.dorvorix.core.model.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountryManagerTest {

    /**
     * The manager is a shared instance, so setUp clears its stored countries before each test.
     */
    private val manager = CountryManager.getInstance()

    /** Request paths answered by the in-process server stand-in, in order. */
    private val requests = mutableListOf<String>()

    /**
     * getValue throws for any path not listed here, so an unexpected request fails instead of
     * getting an answer. Hungary leaves out canHaveFDD.
     */
    private val answers = mapOf(
        "/references/appConfig" to """{"countryHash":"h2"}""",
        "/references/availableCountries" to
            """{"countryList":[{"id":7,"name":"Poland","code":"PL","canHaveFDD":true},{"id":8,"name":"Hungary","code":"HU"}]}"""
    )

    private fun country(id: Long, name: String, code: String) = Country(name).apply {
        this.id = id
        this.code = code
    }

    @Before
    fun setUp() {
        // The interceptor answers every call itself, so no request leaves the test.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val path = chain.request().url.encodedPath
            // JUnit creates a new instance for each test, so each test sees only its own requests
            // in this list.
            requests += path
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(answers.getValue(path).toResponseBody("application/json".toMediaType()))
                .build()
        }.build()
        val retrofit = Retrofit.Builder()
            .baseUrl("http://stand-in.invalid/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        startKoin { modules(module { single { retrofit } }) }
        // Api keeps the facade of the first Retrofit it saw; make it build one from this Retrofit.
        Api::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        manager.clearModelObjects()
    }

    @After
    fun tearDown() {
        // Stopping Koin lets the next setUp start it again, since startKoin fails while Koin is
        // already started.
        stopKoin()
    }

    @Test
    fun sameHashKeepsTheStoredCountries() {
        val stored = listOf(country(1, "Germany", "DE"))
        manager.storeModelObjects(stored)

        // The passed hash h2 equals the one appConfig returns, so no country list is requested.
        val result = manager.checkAppConfigAndLoadCountries(Language.DEFAULT, "1.0", "h2").blockingGet()

        assertEquals(stored, result)
        assertEquals(listOf("/references/appConfig"), requests)
    }

    @Test
    fun otherOrNoHashLoadsAndReplacesTheCountries() {
        manager.storeModelObjects(listOf(country(1, "Germany", "DE")))

        val result = manager.checkAppConfigAndLoadCountries(Language.DEFAULT, "1.0", null).blockingGet()

        assertEquals(listOf(7L, 8L), result.map { it.id })
        assertEquals(listOf("/references/appConfig", "/references/availableCountries"), requests)
        // The stored countries are replaced: PL is found as the loaded object, and Germany's id 1
        // is gone.
        assertSame(result[0], manager.getModelObjectByCode("PL"))
        assertEquals(true, manager.getModelObjectByCode("PL").isCanHaveFDD)
        assertNull(manager.getModelObjectById(1))
    }

    @Test
    fun comparatorOrdersByNameIgnoringCase() {
        val sorted = listOf(country(1, "hungary", "HU"), country(2, "Austria", "AT"), country(3, "Poland", "PL"))
            .sortedWith(manager.comparator)
        // Case is ignored, so lowercase hungary sorts between Austria and Poland. A case-sensitive
        // order would put it after Poland.
        assertEquals(listOf("Austria", "hungary", "Poland"), sorted.map(Country::getName))
    }
}
