/*
 * Holds the device details sent with a login request; otp and authenticationMethod default to null
 * when omitted.
 */
package org.dorvorix.core.clean.feature.sdk.login.data.entity

data class LoginEntity(
  val devToken: String,
  val devType: String,
  val deviceUUID: String,
  val appVersion: String,
  val otp: String? = null,
  val authenticationMethod: String? = null
)
