/*
 * Defines two Long codes: 1 for PDF and 2 for CSV statements.
 */
package org.dorvorix.core.clean.feature.sdk.statements.domain.model

const val PDF: Long = 1L
const val CSV: Long = 2L
