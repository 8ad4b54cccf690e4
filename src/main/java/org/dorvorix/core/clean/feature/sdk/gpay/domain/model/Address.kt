/*
 * Groups the postal address fields together with a cardholder name and phone number, all as plain
 * strings.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.model

import org.dorvorix.base.extension.empty

data class Address(
  val addressLineOne: String,
  val addressLineTwo: String,
  val countryCode: String,
  val locality: String,
  val administrativeArea: String,
  val cardholderName: String,
  val phone: String,
  val postalCode: String,
) {
  companion object {
    /**
     * Every field is set to String.empty(); data-class equality compares all eight fields.
     */
    val EMPTY = Address(
      String.empty(), String.empty(), String.empty(), String.empty(),
      String.empty(), String.empty(), String.empty(), String.empty(),
    )
  }
}
