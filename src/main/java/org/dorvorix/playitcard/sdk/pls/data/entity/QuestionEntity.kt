/*
 * Pairs a question type id with whether it is selected.
 */
package org.dorvorix.playitcard.sdk.pls.data.entity

data class QuestionEntity(
    val typeId: String,
    val selected: Boolean
)
