/*
 * Contract for merging bad-request failure factories into one failure factory.
 */
package org.dorvorix.core.clean.base.domain.exception

import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.base.domain.failure.Failure

interface FailureFactoryProducer {
    fun produce(factories: List<BadRequestFailureFactory>): Failure.Factory<*>
}
