/*
 * Binds a connector to a port while a lifecycle is started. onStart sets the port's job to the
 * connector and onStop sets it back to null, so the port holds the connector only between those
 * callbacks and gets it back on each restart.
 */
package org.dorvorix.core.clean.feature.ui.sca.extension

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.dorvorix.core.clean.feature.sdk.sca.job.Connector
import org.dorvorix.core.clean.feature.sdk.sca.job.Port

internal class JobPlugObserver<P, R>(private val port: Port<P, R>, connector: Connector<P, R>): DefaultLifecycleObserver {

    private val connector: Connector<P, R> = connector

    override fun onStart(owner: LifecycleOwner) {
        this.port.job = connector
    }

    /**
     * Clearing the job means the port sees null while the owner is stopped.
     */
    override fun onStop(owner: LifecycleOwner) {
        this.port.job = null
    }
}
