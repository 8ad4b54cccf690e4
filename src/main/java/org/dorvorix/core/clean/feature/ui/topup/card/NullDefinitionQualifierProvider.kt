package org.dorvorix.core.clean.feature.ui.topup.card

/**
 * Always returns null, so no definition qualifier is supplied.
 */
internal val NullDefinitionQualifierProvider = { null }
