/*
 * Holds whether plastic and virtual cards may be opened; EMPTY allows neither.
 */
package org.dorvorix.core.clean.feature.ui.account.create.model

data class CardsOpeningPresentation(
    val canOpenPlasticCard: Boolean,
    val canOpenVirtualCard: Boolean
) {
    companion object {
        val EMPTY = CardsOpeningPresentation(false, false)
    }
}
