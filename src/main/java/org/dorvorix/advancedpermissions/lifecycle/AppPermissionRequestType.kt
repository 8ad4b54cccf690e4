/*
 * Identifies which app feature a permission request comes from.
 */
package org.dorvorix.advancedpermissions.lifecycle

enum class AppPermissionRequestType {
    SELFIE,
    SCAN_DOCUMENTS,
    QR,
    VIDEO_CALL,
    SEND_DIP_TRANSFER,
    REQUEST_DIP_TRANSFER,
    REPEAT_DIP_TRANSFER,
    SUPERVISION,
}
