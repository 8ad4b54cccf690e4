/*
 * Base use case that produces an instance ID string and lets subclasses pass an obtained ID to the
 * consumer given at construction.
 */
package org.dorvorix.instanceid.sdk.domain.interactor

import androidx.core.util.Consumer

import org.dorvorix.base.domain.interactor.UseCase

abstract class GetAppInstanceId(private val storeInstanceId: Consumer<String>) :
    UseCase<String, UseCase.None>() {

    protected fun storeInstanceId(value: String) = storeInstanceId.accept(value)
}
