/*
 * Default graph source that inflates the main navigation resource. @CallSuper makes overrides
 * invoke this base inflation.
 */
package org.dorvorix.core.clean.feature.ui.main.navigation.graph

import androidx.annotation.CallSuper
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import org.dorvorix.core.R

open class DefaultNavGraphProvider: NavGraphProvider{

    @CallSuper
    override fun provide(inflater: NavInflater): NavGraph {
        return inflater.inflate(R.navigation.navigation_main)
    }

}
