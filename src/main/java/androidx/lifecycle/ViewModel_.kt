package androidx.lifecycle

import org.dorvorix.core.clean.feature.sdk.sca.job.ScaPort

private const val SCA_PORT_KEY = "org.dorvorix.core.clean.feature.sdk.sca.job.ScaPort"

/**
 * The ViewModel's ScaPort, created on first use and kept among the ViewModel's tags (this file is in
 * androidx.lifecycle to reach them), so clearing the ViewModel closes the port.
 */
fun ViewModel.getScaPort(): ScaPort =
    getTag<ScaPort>(SCA_PORT_KEY) ?: setTagIfAbsent(SCA_PORT_KEY, ScaPort.create())

val ViewModel.scaPort: ScaPort
    @JvmName("scaPortProperty")
    get() = getScaPort()
