/*
 * Shows the global loader for true and hides it for false or null.
 */
package org.dorvorix.core.activity.profile

import org.dorvorix.core.views.popup.loader.LoaderManager

object LoaderVisibilityHandler : Function1<Boolean?, Unit> {

    override fun invoke(show: Boolean?) {
        if (show == true)
            LoaderManager.show()
        else
            LoaderManager.hide()
    }
}
