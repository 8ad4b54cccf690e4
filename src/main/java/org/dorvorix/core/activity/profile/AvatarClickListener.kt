/*
 * Opens the given avatar dropdown's popup on each click that the click listener wrapper passes
 * through.
 */
package org.dorvorix.core.activity.profile

import android.view.View
import org.dorvorix.core.views.AvatarUpdateDropdown
import org.dorvorix.ui.listener.ClickListenerWrapper

class AvatarClickListener(private val dropdown: AvatarUpdateDropdown): ClickListenerWrapper() {
    override fun onClickWrapped(view: View) {
        dropdown.showDropdownPopup()
    }
}
