/*
 * Abstraction that builds the navigation graph from a supplied inflater.
 */
package org.dorvorix.core.clean.feature.ui.main.navigation.graph

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater

interface NavGraphProvider{

    fun provide(inflater: NavInflater): NavGraph

}
