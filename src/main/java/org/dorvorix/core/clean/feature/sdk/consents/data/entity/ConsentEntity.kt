/*
 * Holds one consent as loaded, with every field nullable; toConsents replaces each missing value
 * with a default.
 */
package org.dorvorix.core.clean.feature.sdk.consents.data.entity

data class ConsentEntity(
    val typeId: String?,
    val selected: Boolean?,
    val mandatory: Boolean?,
    val name: String?,
    val description: String?,
    val note: String?
){
    companion object {
        /**
         * All-null entry, which toConsents would turn into empty strings, mandatory true and
         * agreed false.
         */
        val EMPTY = ConsentEntity(
            typeId = null,
            selected = null,
            mandatory = null,
            name = null,
            description = null,
            note = null
        )
    }
}
