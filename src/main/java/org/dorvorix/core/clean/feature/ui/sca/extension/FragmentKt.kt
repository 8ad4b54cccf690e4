/*
 * Plugs a connector into a port for the lifetime of a fragment's view.
 */
@file:JvmName("FragmentKt")

package org.dorvorix.core.clean.feature.ui.sca.extension

import androidx.fragment.app.Fragment
import org.dorvorix.core.clean.feature.sdk.sca.job.Connector
import org.dorvorix.core.clean.feature.sdk.sca.job.Port

/**
 * Uses viewLifecycleOwner, which Android only allows while the view exists, for example from
 * onViewCreated.
 */
internal fun <P, R> Fragment.plug(port: Port<P, R>, connector: Connector<P, R>) = viewLifecycleOwner.plug(port, connector)
