/*
 * Groups a type id, a notification id and a details reference string into one value.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.data.entity

data class NotificationDetailsIdsEntity(

    val typeId: Long,
    val notifyId: Long,
    val detailsRef: String

)
