/*
 * Holder for a nullable Connector job that callers can assign or clear.
 */
package org.dorvorix.core.clean.feature.sdk.sca.job

interface Port<Params,Result> {
    var job: Connector<Params, Result>?
}
