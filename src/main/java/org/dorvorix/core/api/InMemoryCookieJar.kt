/*
 * Keeps cookies in one process-wide map keyed only by name, so a new cookie replaces any stored
 * cookie of the same name whatever its domain or path. Every stored cookie is sent with every
 * request. The session cookie is removed before any request whose path segments contain
 * authenticateMobileApp, and it can also be read, set or cleared directly.
 */
package org.dorvorix.core.api

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import org.dorvorix.base.domain.failure.Failure.FeatureFailure

object InMemoryCookieJar : CookieJar {

    private const val COOKIE_NAME_JSESSION = "JSESSIONID"

    private val cookieStorage = mutableMapOf<String, Cookie>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // If a single response carries two cookies with the same name, associate keeps the later
        // one.
        val mappedCookies = cookies.associate { cookie -> Pair(cookie.name, cookie) }
        cookieStorage.putAll(mappedCookies)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {

        // Drop the session cookie before a new authentication request.
        if (url.pathSegments.contains("authenticateMobileApp")) {
            removeAuthCookies()
        }

        return cookieStorage.values.toList()
    }

    @Synchronized
    private fun removeAuthCookies() {
        cookieStorage.remove(COOKIE_NAME_JSESSION)
    }

    fun clearAuthCookies() {
        removeAuthCookies()
    }

    fun getAuthCookie() = cookieStorage[COOKIE_NAME_JSESSION]

    fun setAuthCookie(cookie: Cookie) = cookieStorage.put(COOKIE_NAME_JSESSION, cookie)

    sealed class Failure : FeatureFailure<Unit>(Unit) {
        class NoAuthCookie : Failure()
    }
}
