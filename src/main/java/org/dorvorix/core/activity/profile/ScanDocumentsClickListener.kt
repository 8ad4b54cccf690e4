/*
 * Opens the full registration screen from the profile only after the secret answer has been
 * verified.
 */
package org.dorvorix.core.activity.profile

import android.content.Intent
import android.view.View
import org.dorvorix.core.activity.documents.FullRegistrationActivity
import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.ui.listener.ClickListenerWrapper

class ScanDocumentsClickListener(private val activity: MyProfileActivity):
    ClickListenerWrapper() {

    override fun onClickWrapped(view: View) {
        // The activity starts inside the verification callback, not directly on the click.
        verifySecretAnswer {
            activity.startActivity(Intent(activity, FullRegistrationActivity::class.java))
        }
    }
}
