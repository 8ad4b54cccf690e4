/*
 * Holds a delivery address as entered on the order form. toString joins its parts into a single
 * line. EMPTY and orEmpty give a blank default in place of null.
 */
package org.dorvorix.core.clean.feature.ui.card.order.model

import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.ui.view.country.model.CountryPresentation

data class AddressPresentation(
    val sameAsRegistrationAddress: Boolean,
    val country: CountryPresentation,
    val postalCode: String,
    val city: String,
    val lineOne: String,
    val lineTwo: String
) {

    /**
     * The parts are joined with ", " and lineTwo is left out when empty. For example, postalCode
     * "1000", lineOne "Main 1", lineTwo "" and city "Oslo" give "1000, Main 1, Oslo, " followed by
     * the country's string form.
     */
    override fun toString(): String = postalCode.plus(COMA)
        .plus(lineOne).plus(COMA)
        .let {
            if (lineTwo.isNotEmpty()) {
                it.plus(lineTwo).plus(COMA)
            } else {
                it
            }
        }
        .plus(city).plus(COMA)
        .plus(country)

    companion object {

        private const val COMA = ", "

        val EMPTY = AddressPresentation(
            sameAsRegistrationAddress = false,
            country = CountryPresentation.EMPTY,
            postalCode = String.empty(),
            city = String.empty(),
            lineOne = String.empty(),
            lineTwo = String.empty()
        )

        // A null receiver returns the shared EMPTY instance.
        fun AddressPresentation?.orEmpty(): AddressPresentation = this ?: EMPTY
    }
}
