/*
 * Converts a nullable string into a VersionStatus by exact, case-sensitive match against three
 * fixed names.
 */
@file:JvmName("VersionStatusKt")

package org.dorvorix.core.clean.feature.sdk.app.domain.model

private const val STRING_WHITE = "WHITE"

private const val STRING_GRAY = "GRAY"

private const val STRING_BLACK = "BLACK"

/**
 * Null, lowercase "white" or any other text falls through to UNKNOWN.
 */
fun String?.value() = when (this) {
    STRING_WHITE -> VersionStatus.WHITE
    STRING_GRAY -> VersionStatus.GRAY
    STRING_BLACK -> VersionStatus.BLACK
    else -> VersionStatus.UNKNOWN
}
