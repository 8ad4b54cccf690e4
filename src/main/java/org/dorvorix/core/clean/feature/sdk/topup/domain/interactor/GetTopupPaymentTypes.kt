/*
 * Base type for use cases that return top-up payment type identifiers.
 */
package org.dorvorix.core.clean.feature.sdk.topup.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None

abstract class GetTopupPaymentTypes : UseCase<List<String>, None>()
