/*
 * Holds a month and year; equality compares only month * 31 + year, ignoring isSelected.
 */
package org.dorvorix.core.clean.feature.sdk.statements.domain.model

data class Month(
  val month: Int,
  val year: Int,
  val isSelected: Boolean = false
) {

  override fun equals(other: Any?) = other is Month && hashCode() == other.hashCode()

  override fun hashCode() = month * 31 + year
}
