/*
 * Registers a JobPlugObserver so the port's job follows the owner's start and stop events.
 */
package org.dorvorix.core.clean.feature.ui.sca.extension

import androidx.lifecycle.LifecycleOwner
import org.dorvorix.core.clean.feature.sdk.sca.job.Connector
import org.dorvorix.core.clean.feature.sdk.sca.job.Port

/**
 * Each call adds a new observer, and an owner that is already started gets onStart at once,
 * attaching the connector straight away.
 */
internal fun <P, R> LifecycleOwner.plug(port: Port<P, R>, connector: Connector<P, R>) =
    this.lifecycle.addObserver(JobPlugObserver(port, connector))
