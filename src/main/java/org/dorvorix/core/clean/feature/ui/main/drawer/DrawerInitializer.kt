/*
 * Contract for building the main drawer: it supplies the menu resource, adjusts the items and
 * fills the header.
 */
package org.dorvorix.core.clean.feature.ui.main.drawer

import androidx.annotation.MenuRes
import com.google.android.material.navigation.NavigationView

interface DrawerInitializer {

    @MenuRes
    fun getMenuRes(): Int


    fun initMenuItems(navigation: NavigationView): NavigationView

    fun initHeader(navigation: NavigationView, avatarUrl: String?, clientName: String?)
}
