/*
 * Abstract use case that maps a Long account id to an eligibility Boolean.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase

abstract class IsAccountEligibleForGPay : UseCase<Boolean, Long>()
