/*
 * Exception with the connectivity error string whose isForceLogOut is true.
 */
package org.dorvorix.base.domain.exception

import org.dorvorix.base.R

class DorvoRixConnectivityException :
    DorvoRixException(R.string.connectivity_error_text) {
    override val isForceLogOut = true
}
