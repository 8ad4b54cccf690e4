package org.dorvorix.core.clean.feature.ui.connectivity.model

/** Available states of the connectivity. */
enum class ConnectionState {
  CONNECTED,
  LOST,
  /**
   * AndroidNetConnectivity never sets IDLE; UNKNOWN is only its unposted initial value.
   */
  IDLE,
  UNKNOWN
}
