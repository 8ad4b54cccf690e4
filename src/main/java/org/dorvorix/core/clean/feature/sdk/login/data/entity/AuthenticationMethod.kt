/*
 * Pairs each login mode with the method string copied into LoginEntity; PASSWORD maps to "LOGIN".
 */
package org.dorvorix.core.clean.feature.sdk.login.data.entity

enum class AuthenticationMethod(val method : String) {
  BIO("BIO"),
  PASSWORD("LOGIN")
}
