/*
 * Four statuses a version can have; UNKNOWN is what unrecognised text maps to.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

enum class VersionStatus {
    WHITE,
    GRAY,
    BLACK,
    UNKNOWN
}
