/*
 * Marks notifications as irrelevant by resolving the repository from Koin's root scope.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.util

import org.dorvorix.base.extension.koin.koin
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository

fun markNotificationsAsIrrelevant() {

    // The lookup runs on every call, and Koin's get throws if no NotificationsRepository is
    // registered.
    koin.scopeRegistry.rootScope
        .get<NotificationsRepository>()
        .markNotificationsAsIrrelevant()
}
