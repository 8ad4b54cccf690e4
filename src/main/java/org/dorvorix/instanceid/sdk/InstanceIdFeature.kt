/*
 * Enumerates the two instance-id kinds, FIREBASE and UUID.
 */
package org.dorvorix.instanceid.sdk

enum class InstanceIdFeature {
    FIREBASE,
    UUID
}
