/*
 * Nullable month and year pair; only year can be reassigned.
 */
package org.dorvorix.core.clean.feature.sdk.statements.data.entity

data class MonthEntity(val month: Long?, var year: Long?)
