/*
 * Pairs a value string with a pan tail; EMPTY sets both to String.empty().
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.model

import org.dorvorix.base.extension.empty

data class CardPayload(val value: String, val panTail: String) {
  companion object {
    val EMPTY = CardPayload(String.empty(), String.empty())
  }
}
