/*
 * Holds the loaded consent list, which may be null; toConsents treats null like EMPTY.
 */
package org.dorvorix.core.clean.feature.sdk.consents.data.entity

data class ConsentsEntity(
    val checkboxList: List<ConsentEntity>?
) {
    companion object {
        val EMPTY = ConsentsEntity(
            checkboxList = emptyList()
        )
    }
}
