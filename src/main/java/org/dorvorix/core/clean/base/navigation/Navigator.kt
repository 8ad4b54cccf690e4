/*
 * Holds one target's two callbacks and points route at one of them. block and unblock swap which
 * one it points at, and navigate calls the current one with freshly built parameters.
 */
package org.dorvorix.core.clean.base.navigation

import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.koin.core.parameter.DefinitionParameters

abstract class Navigator(
    val blockingFactor: BlockingStatus,
    private val common: (DefinitionParameters) -> Unit,
    private val blocked: (DefinitionParameters) -> Unit,
    private val parametersDefinition: () -> DefinitionParameters
) {
    private var route = common

    protected val navigate: () -> Unit = {
        route(parametersDefinition())
    }

    fun block() {
        route = blocked
    }

    fun unblock() {
        route = common
    }
}
