/*
 * Defines limit period keys and a null-to-EMPTY fallback for LimitPresentation.
 */
@file:JvmName("LimitPresentationKt")

package org.dorvorix.core.clean.feature.ui.limit.model

const val DAILY = 0
const val MONTHLY = 1
const val ANNUAL = 2

fun LimitPresentation?.orEmpty() = this ?: LimitPresentation.EMPTY
