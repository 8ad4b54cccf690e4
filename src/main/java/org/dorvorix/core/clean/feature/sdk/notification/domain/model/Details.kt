/*
 * Bundles merchant, transaction and optional details with notification ids; only availableActions
 * can be reassigned after construction.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.model

data class Details(
    val merchant: MerchantDetails,
    val transaction: TransactionDetails,
    val optional: OptionalDetails,
    var availableActions: String,
    val notificationIds: NotificationIds
)
