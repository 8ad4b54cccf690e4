package org.dorvorix.core.clean.feature.ui.topup.card

/**
 * Always returns null, so no instance qualifier is supplied.
 */
internal val NullInstanceQualifierProvider = { null }
