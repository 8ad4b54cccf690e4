/*
 * Holds the nullable fields of one push message, with an all-null instance as a default.
 */
package org.dorvorix.core.gcm.model

data class PushMessage(
    val id: String?,
    val detailsRef: String?,
    val type: String?,
    val receiverPhone: String?,
    val lastLoginId: String?,
    val message: String?,
    val verifyCode: String?
) {
    companion object {
        val EMPTY = PushMessage(null, null, null, null, null, null, null)
    }
}
