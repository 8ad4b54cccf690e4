/*
 * Builds the navigation graph by taking the base provider's default graph and joining the pls
 * graph, inflated with the same inflater, through the plus extension.
 */
package org.dorvorix.playitcard.ui.main.navigation.graph

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import org.dorvorix.core.clean.base.extension.plus
import org.dorvorix.core.clean.feature.ui.main.navigation.graph.DefaultNavGraphProvider
import org.dorvorix.playitcard.R

class PlayItNavGraphProvider : DefaultNavGraphProvider() {

    override fun provide(inflater: NavInflater): NavGraph {
        val defaultNavGraph = super.provide(inflater)

        val commonNavigationGraph = inflater.inflate(R.navigation.navigation_pls)
        return defaultNavGraph + commonNavigationGraph
    }
}
