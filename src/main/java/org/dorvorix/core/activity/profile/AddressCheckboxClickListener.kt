/*
 * Handles a click on the profile screen's address control. Users with blocked functionality only
 * see the blocked popup. Otherwise the view model checks whether the profile's country of
 * residence is a mailing country, then either opens the mailing address editor or shows a
 * notification naming that country.
 */
package org.dorvorix.core.activity.profile

import android.view.View
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.views.popup.PopupManager
import org.dorvorix.ui.listener.ClickListenerWrapper

class AddressCheckboxClickListener(private val activity: MyProfileActivity): ClickListenerWrapper() {

    override fun onClickWrapped(view: View) {
        if (activity.blockedFunctionality) {
            PopupManager.showBlockFunctionalityPopup()
            return
        }

        // Nothing happens when no profile info is loaded.
        ApplicationWrapper.getApp().profileInfoModel?.let { profileInfoModel ->
            val country = profileInfoModel.countryOfResidence
            // The result comes back through a callback, so the choice between editor and
            // notification is made only after the check completes.
            activity.viewModel.isCountryMailing(country.id) { isRedirect ->
                if (isRedirect)
                    activity.startEditMailingAddressActivity()
                else
                    PopupManager.showNotificationPopup(
                        activity.getString(
                            R.string.not_mailing_country,
                            country.name
                        )
                    )
            }
        }
    }
}
