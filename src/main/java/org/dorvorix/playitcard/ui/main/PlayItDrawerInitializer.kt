/*
 * Extends the default drawer setup with this app's menu resource and shows or hides the mi_pls
 * item from the app config's label menuVisibility flag.
 */
package org.dorvorix.playitcard.ui.main

import com.google.android.material.navigation.NavigationView
import org.dorvorix.base.extension.get
import org.dorvorix.core.clean.base.extension.getAppConfig
import org.dorvorix.core.clean.feature.ui.main.drawer.DefaultDrawerInitializer
import org.dorvorix.playitcard.R

class PlayItDrawerInitializer : DefaultDrawerInitializer() {

    override fun initMenuItems(navigation: NavigationView): NavigationView {
        // The base setup runs first, so the visibility set below is the value left in place.
        super.initMenuItems(navigation)

        // If no item matches, run is skipped and the menu stays as the base left it.
        navigation.menu.get(R.id.mi_pls)?.run {
            this.isVisible = getAppConfig().label.menuVisibility
        }

        return navigation
    }

    override fun getMenuRes(): Int = R.menu.menu_drawer_playit
}
