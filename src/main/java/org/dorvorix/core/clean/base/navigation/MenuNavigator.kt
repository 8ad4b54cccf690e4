/*
 * A menu-item click listener that calls the inherited navigate, using the blocking status,
 * handlers and parameter supplier given at construction.
 */
package org.dorvorix.core.clean.base.navigation

import android.view.MenuItem

import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.koin.core.parameter.DefinitionParameters

class MenuNavigator(
    blockingFactor: BlockingStatus,
    common: (parameters: DefinitionParameters) -> Unit,
    blocked: (parameters: DefinitionParameters) -> Unit,
    parametersDefinition: () -> DefinitionParameters
) : Navigator(blockingFactor, common, blocked, parametersDefinition), MenuItem.OnMenuItemClickListener {

    companion object {
        const val DISPLAY_ITEM_SELECTED = true
    }

    /**
     * Returning true tells Android the click is consumed, so the item's default handling does not
     * run.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        navigate()
        return DISPLAY_ITEM_SELECTED
    }
}
