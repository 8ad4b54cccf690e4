/*
 * Pairs a suspending launch lambda that yields a Boolean with a separate callback that unregisters
 * it.
 */
package org.dorvorix.advancedpermissions

class PermissionRequestLauncher(
    private val unregisterLauncher: () -> Unit,
    private val launcher: suspend () -> Boolean
) {
    suspend fun launch(): Boolean = launcher()

    fun unregister() {
        unregisterLauncher()
    }
}
