/*
 * Converts statement months between three shapes: network entities, the domain Month and cache
 * entities. Network entities carry no selection flag, so selection is lost on the way out and
 * false-by-default on the way in, while the cache conversions keep isSelected in both directions.
 * The list variants map element by element and keep the input order.
 */
package org.dorvorix.core.clean.feature.sdk.statements.domain.converter

import org.dorvorix.core.clean.feature.sdk.statements.data.entity.MonthCacheEntity
import org.dorvorix.core.clean.feature.sdk.statements.data.entity.MonthEntity
import org.dorvorix.core.clean.feature.sdk.statements.data.entity.MonthsForStatementsEntity
import org.dorvorix.core.clean.feature.sdk.statements.data.entity.RequestedStatementsEntity
import org.dorvorix.core.clean.feature.sdk.statements.domain.model.Month

/**
 * A missing month or year becomes 0, so an entity with month null and year 2 converts to Month(0,
 * 2).
 */
internal fun MonthEntity.toMonths(): Month {
    return Month(
        month = month?.toInt() ?: 0,
        year = year?.toInt() ?: 0
    )
}

internal fun MonthsForStatementsEntity.toMonths(): List<Month> {
    return statementRequestList.orEmpty().map { it.toMonths() }
}

/**
 * The type value is passed through unchanged, and only month and year of each Month are sent.
 */
internal fun List<Month>.toStatementsRequest(type: Long): RequestedStatementsEntity {
    return RequestedStatementsEntity(
        type,
        map { MonthEntity(month = it.month.toLong(), year = it.year.toLong()) }
    )
}

internal fun List<Month>.toMonthCacheEntities(): List<MonthCacheEntity> {
    return map { MonthCacheEntity(it.month, it.year, it.isSelected) }
}

internal fun Month.toMonthCacheEntity(): MonthCacheEntity {
    return MonthCacheEntity(month, year, isSelected)
}

internal fun List<MonthCacheEntity>.toMonths(): List<Month> {
    return map { Month(it.month, it.year, it.selected) }
}
