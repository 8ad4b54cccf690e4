package org.dorvorix.core.clean.feature.sdk.session.model

import org.dorvorix.base.extension.empty
import org.dorvorix.core.api.InMemoryCookieJar

/**
 * Credentials of the current client.
 * [ClientSession.NONE] is the empty session, which is always invalidated.
 */
data class ClientSession(
  val id: String,
  val login: String,
  val password: String?,
) {

  /**
   * Not a constructor property, so it is left out of equals, hashCode and copy; every copy starts
   * false.
   */
  private var invalidated: Boolean = false

  fun isLoggedIn() = !invalidated

  /**
   * Also clears the auth cookies from the shared in-memory cookie jar.
   */
  fun invalidate() {
    invalidated = true
    InMemoryCookieJar.clearAuthCookies()
  }

  companion object {
    val NONE = ClientSession(
      id = String.empty(),
      login = String.empty(),
      password = null,
    ).apply {
      invalidated = true
    }
  }
}
