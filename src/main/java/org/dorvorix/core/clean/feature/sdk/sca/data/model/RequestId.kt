package org.dorvorix.core.clean.feature.sdk.sca.data.model

/**
 * Identifies a request that asked for confirmation: its full URL.
 */
data class RequestId(val value: String)
