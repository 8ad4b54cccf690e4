/*
 * Maps between data entities and domain models, turning null entity values into empty strings or
 * lists.
 */
package org.dorvorix.playitcard.sdk.pls.domain.converter

import org.dorvorix.playitcard.sdk.pls.data.entity.NavigationEntity
import org.dorvorix.playitcard.sdk.pls.data.entity.QuestionEntity
import org.dorvorix.playitcard.sdk.pls.data.entity.QuestionsListEntity
import org.dorvorix.playitcard.sdk.pls.domain.model.PlsNavigation
import org.dorvorix.playitcard.sdk.pls.domain.model.Question

/**
 * Status becomes flow, and each null field becomes an empty string through orEmpty.
 */
internal fun NavigationEntity.toPlsNavigation(): PlsNavigation {
    return PlsNavigation(
        flow = status.orEmpty(),
        message = message.orEmpty(),
        url = plsUrl.orEmpty()
    )
}

internal fun Question.toQuestionEntity(): QuestionEntity {
    return QuestionEntity(
        typeId = typeId,
        selected = isSelected
    )
}

/**
 * A null clientQuestions yields an empty list; otherwise entries map one-to-one, keeping order and
 * duplicates.
 */
internal fun QuestionsListEntity.toQuestions(): List<Question> {
    return clientQuestions?.map {
        Question(
            it.typeId,
            it.selected
        )
    } ?: emptyList()
}
