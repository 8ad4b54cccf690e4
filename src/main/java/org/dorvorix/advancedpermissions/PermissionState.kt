/*
 * Enumerates three permission states: GRANTED, REVOKED and NONE.
 */
package org.dorvorix.advancedpermissions

enum class PermissionState { GRANTED, REVOKED, NONE }
