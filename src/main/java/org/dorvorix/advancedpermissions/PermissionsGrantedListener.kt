/*
 * Wraps a replaceable Boolean callback that defaults to doing nothing.
 */
package org.dorvorix.advancedpermissions

class PermissionsGrantedListener(var handler: (Boolean) -> Unit = {})
