/*
 * Wraps the boolean outcome of a login call.
 */
package org.dorvorix.core.clean.feature.sdk.login.data.entity

data class LoginResponseEntity(
  val result: Boolean
) {
  companion object {
    /**
     * Shared instance with result set to false.
     */
    val EMPTY = LoginResponseEntity(result = false)
  }
}
