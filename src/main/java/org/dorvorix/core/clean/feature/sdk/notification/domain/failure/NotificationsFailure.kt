/*
 * Failures of the notification feature, each wrapping typed data; already-read notifications carry
 * only Unit.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.failure

import org.dorvorix.base.domain.failure.Failure

sealed class NotificationsFailure<T : Any>(data: T): Failure.FeatureFailure<T>(data) {
    object NotificationsAreAlreadyRead: NotificationsFailure<Unit>(Unit)
}
