/*
 * Routes menu-item and view clicks through navigators that switch between a normal and a blocked
 * callback. A Controller keeps each registered navigator in a map keyed by the target's hashCode.
 * Every status change or new registration re-runs applyBlock over the whole map.
 */
package org.dorvorix.core.clean.base.navigation

import android.view.MenuItem
import android.view.View
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.emptyParametersHolder

interface Navigation {
    var blockingStatus: BlockingStatus

    abstract class Controller : Navigation {
        override var blockingStatus: BlockingStatus = BlockingStatus.NONE
            set(value) {
                field = value
                applyBlock(value)
            }

        private val navigators = hashMapOf<Int, Navigator>()

        protected fun MenuItem.setNavigation(
            blockingFactor: BlockingStatus = BlockingStatus.NONE,
            common: (DefinitionParameters) -> Unit,
            blocked: (DefinitionParameters) -> Unit = {},
            parametersDefinition: () -> DefinitionParameters = { emptyParametersHolder() }
        ) {
            val navigator = MenuNavigator(
                blockingFactor = blockingFactor,
                common = common,
                blocked = blocked,
                parametersDefinition = parametersDefinition
            )

            // A later registration for a target with the same hashCode replaces the earlier
            // navigator.
            navigators[hashCode()] = navigator
            // Re-applying the current status puts the new navigator on the right route: a LIGHT
            // factor registered while the status is LIGHT starts blocked.
            applyBlock(blockingStatus)
            setOnMenuItemClickListener(navigator)
        }

        protected fun View.setNavigation(
            blockingFactor: BlockingStatus = BlockingStatus.NONE,
            common: (DefinitionParameters) -> Unit,
            blocked: (DefinitionParameters) -> Unit = {},
            parametersDefinition: () -> DefinitionParameters = { emptyParametersHolder() }
        ) {
            val navigator = ViewNavigator(
                blockingFactor = blockingFactor,
                common = common,
                blocked = blocked,
                parametersDefinition = parametersDefinition
            )

            navigators[hashCode()] = navigator
            applyBlock(blockingStatus)
            setOnClickListener(navigator)
        }

        /**
         * NONE-factor navigators are never blocked. HARD blocks LIGHT and HARD factors and leaves
         * the rest untouched. LIGHT blocks only LIGHT factors and unblocks HARD ones.
         */
        private fun applyBlock(blockingStatus: BlockingStatus) {
            when (blockingStatus) {
                BlockingStatus.HARD -> navigators
                    .filterValues { it.blockingFactor != BlockingStatus.NONE }
                    .forEach { it.value.block() }
                BlockingStatus.LIGHT -> navigators
                    .forEach {
                        if (it.value.blockingFactor == BlockingStatus.LIGHT) it.value.block() else it.value.unblock()
                    }
                BlockingStatus.NONE -> navigators
                    .forEach { it.value.unblock() }
            }
        }
    }
}
