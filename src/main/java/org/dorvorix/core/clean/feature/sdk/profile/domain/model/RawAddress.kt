/*
 * Holds one postal address, whose kind is given by typeId.
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.model

data class RawAddress(
    val city: String,
    val countryId: Long,
    val streetLine1: String,
    val streetLine2: String,
    val typeId: Long,
    val zip: String
) {
    /**
     * typeId values for mailing and residential addresses.
     */
    companion object {
        const val ADDRESS_TYPE_MAILING = 0L
        const val ADDRESS_TYPE_RESIDENTIAL = 3L
    }
}
