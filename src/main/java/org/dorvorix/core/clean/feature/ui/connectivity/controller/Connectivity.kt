package org.dorvorix.core.clean.feature.ui.connectivity.controller

import androidx.lifecycle.LiveData
import org.dorvorix.core.clean.feature.ui.connectivity.model.ConnectionState

/** API declaration to update your view controller with the Android network state. */
interface Connectivity {

  /** @return true if network internet is connected */
  fun isConnected(): Boolean

  /** @return [ConnectionState] the current update of the connection */
  fun observeConnection(): LiveData<ConnectionState>
}
