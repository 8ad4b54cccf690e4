/*
 * Registers both card use cases as factories, so each injection builds a new instance.
 */
package org.dorvorix.paymentcard.di

import org.dorvorix.paymentcard.domain.interactor.GetCardNetwork
import org.dorvorix.paymentcard.domain.interactor.GetPanTail
import org.koin.dsl.module

val paymentCardModule = module {
    factory { GetCardNetwork() }
    factory { GetPanTail() }
}
