/*
 * Wraps a nullable question list; EMPTY holds an empty list, not null.
 */
package org.dorvorix.playitcard.sdk.pls.data.entity

import kotlin.collections.emptyList

data class QuestionsListEntity(
    val clientQuestions: List<QuestionEntity>?
) {
    companion object {
        val EMPTY = QuestionsListEntity(emptyList())
    }
}
