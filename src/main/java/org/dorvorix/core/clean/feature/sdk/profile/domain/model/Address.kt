/*
 * Holds one profile address with a numeric type tag. As a data class, it compares by value, which
 * the mailing-address update relies on.
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.model

import org.dorvorix.base.extension.empty
import org.dorvorix.core.model.Country

data class Address(val type: Int,
                   val city: String,
                   val country: Country,
                   val lineOne: String,
                   val lineTwo: String,
                   val postalCode: String) {
    companion object {
        /**
         * Uses type 0 and empty strings, so it never equals an address tagged 10 or 20.
         */
        val EMPTY = Address(DEFAULT_ADDRESS_TYPE, String.empty(), Country(String.empty()), String.empty(), String.empty(), String.empty())
    }
}
