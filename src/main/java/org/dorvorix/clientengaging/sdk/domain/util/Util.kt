/*
 * Provides a shared log tag and a helper that returns the current system time as a Date.
 */
package org.dorvorix.clientengaging.sdk.domain.util

import java.util.Date

const val TAG = "ClientEngaging"

fun getCurrentDate(): Date {
  return Date(System.currentTimeMillis())
}
