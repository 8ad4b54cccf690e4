/*
 * Tracks network availability for the UI. On construction it registers a network callback whose
 * onAvailable and onLost set an observable property, and that property posts each new state to
 * LiveData. isConnected does not read that state: it asks the ConnectivityManager directly on
 * every call. The manager is looked up through the context provider on each use.
 */
package org.dorvorix.core.clean.feature.ui.connectivity.controller

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.properties.Delegates
import org.dorvorix.core.clean.feature.ui.connectivity.model.ConnectionState

internal class AndroidNetConnectivity(
    private var contextProvider: () -> Context) : Connectivity {

  private val networkStateLiveData = MutableLiveData<ConnectionState>()

  /**
   * Starts as UNKNOWN without posting, so observers see nothing until a callback fires; postValue
   * allows the write from any thread.
   */
  private var networkState: ConnectionState by Delegates.observable(
      initialValue = ConnectionState.UNKNOWN) { _, _, newValue ->
    networkStateLiveData.postValue(newValue)
  }

  init {
    val request = NetworkRequest.Builder().build()
    getConnectivityManager().registerNetworkCallback(request, DefaultNetworkCallback())
  }

  private fun getConnectivityManager() = contextProvider()
      .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager


  /** API declaration for checking networks connectivity. */
  override fun isConnected(): Boolean {
    // From API 23 an active network is enough; on older releases it must also be connected or
    // connecting, and a missing NetworkInfo gives false.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      getConnectivityManager().activeNetwork != null
    } else {
      val activeNetwork: NetworkInfo? = getConnectivityManager().activeNetworkInfo
      return activeNetwork?.isConnectedOrConnecting ?: false
    }
  }

  /** API declaration for observing networks connectivity. */
  override fun observeConnection(): LiveData<ConnectionState> = networkStateLiveData

  private inner class DefaultNetworkCallback : ConnectivityManager.NetworkCallback() {
    override fun onLost(network: Network) {
      super.onLost(network)
      networkState = ConnectionState.LOST
    }

    override fun onAvailable(network: Network) {
      super.onAvailable(network)
      networkState = ConnectionState.CONNECTED
    }
  }
}
