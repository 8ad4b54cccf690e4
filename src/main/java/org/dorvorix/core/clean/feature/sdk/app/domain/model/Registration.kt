/*
 * Holds two card-use flags and a lowest age.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

data class Registration(
    val isUsingCard: Boolean,
    val isUsingCardRequired: Boolean,
    val lowestAge: Int
) {
    companion object {

        const val DEFAULT_MINIMUM_AGE = 13
        /**
         * The default has both card flags false and lowestAge 13.
         */
        val EMPTY = Registration(
            false,
            false,
            DEFAULT_MINIMUM_AGE
        )
    }
}
