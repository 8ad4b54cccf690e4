/*
 * Signals encoded input whose format cannot be parsed, with no message set.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.data.exception

internal class IllegalEncodedFormatException : IllegalArgumentException()
