/*
 * Pairs a question type id with whether it is selected; the companion constants give the known
 * type ids.
 */
package org.dorvorix.playitcard.sdk.pls.domain.model

data class Question(
    val typeId: String,
    val isSelected: Boolean
) {
    companion object {
        const val PRIVACY = "MC_PLS_STATS"
        const val MARKETING = "MC_PLS_MARKETING"
        const val TERMS_AND_CONDITIONS = "MC_PLS_TNC"
    }
}
