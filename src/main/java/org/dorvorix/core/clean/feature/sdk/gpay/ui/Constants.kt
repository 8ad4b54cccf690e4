/*
 * Logging tag and millisecond timings used when polling GPay initialization.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.ui

const val TAG_GPAY = "GPAY"

const val TIMEOUT = 2000L  // 2 second
const val INITIALIZATION_DELAY = 10L // 0.01 second
