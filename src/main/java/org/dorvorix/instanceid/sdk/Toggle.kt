/*
 * Holds one fixed InstanceIdFeature choice, which is set to UUID.
 */
package org.dorvorix.instanceid.sdk

internal object Toggle {
    val toggle = InstanceIdFeature.UUID
}
