/*
 * Adapts Navigator to view clicks by acting as the click listener itself. Each click runs
 * whichever route block or unblock last selected, and the clicked view is ignored.
 */
package org.dorvorix.core.clean.base.navigation

import android.view.View
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.koin.core.parameter.DefinitionParameters

class ViewNavigator(
    blockingFactor: BlockingStatus,
    common: (DefinitionParameters) -> Unit,
    blocked: (DefinitionParameters) -> Unit,
    parametersDefinition: () -> DefinitionParameters
) : Navigator(
    blockingFactor = blockingFactor,
    common = common,
    blocked = blocked,
    parametersDefinition = parametersDefinition
), View.OnClickListener {
    override fun onClick(v: View?) {
        navigate()
    }
}
