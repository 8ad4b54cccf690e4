/*
 * Suspending params-to-result job contract, plus a receiver lambda type for configuring a Port.
 */
package org.dorvorix.core.clean.feature.sdk.sca.job

interface Connector<in Params, out Result> {
    suspend fun proceed(params: Params): Result
}
typealias SubmitJob<Params,Result> =Port<Params,Result>.() -> Unit
