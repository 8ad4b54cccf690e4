/*
 * Maps a domain Month to its UI MonthPresentation, copying month, year and selection unchanged.
 */
package org.dorvorix.core.clean.feature.ui.statements.converter

import org.dorvorix.core.clean.feature.sdk.statements.domain.model.Month
import org.dorvorix.core.clean.feature.ui.statements.model.MonthPresentation

fun Month.toMonthPresentation() = MonthPresentation(
    month = month,
    year = year,
    isSelected = isSelected
)
