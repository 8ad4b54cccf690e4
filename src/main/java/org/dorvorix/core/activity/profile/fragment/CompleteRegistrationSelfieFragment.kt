/*
 * Reuses the two-selfie capture and upload flow of UpdateSelfieFragment for the registration path.
 * It changes only two things: it shows no capture hint view, and it sets where the user goes after
 * the upload confirmation popup.
 */
package org.dorvorix.core.activity.profile.fragment

import android.content.Intent

import org.dorvorix.core.activity.profile.CompleteRegistrationDocumentsActivity
import org.dorvorix.core.activity.profile.CompleteRegistrationSelfieActivity
import org.dorvorix.core.utils.helper.Callback

class CompleteRegistrationSelfieFragment : UpdateSelfieFragment() {



        override fun getControllerActivity(): CompleteRegistrationSelfieActivity {
            return activity as CompleteRegistrationSelfieActivity
        }


        override fun getPostAction(): Callback {
            return object : Callback {
                override fun onActionPerformed() {
                    // When the popup action fires, this opens the documents step and finishes the
                    // selfie activity, which takes that activity off the back stack.
                    startActivity(Intent(controllerActivity, CompleteRegistrationDocumentsActivity::class.java))
                    controllerActivity.finish()
                }
            }
        }

    /**
     * Returns -1 in place of the parent's R.id.selfie_mode hint view.
     */
    override fun getCaptureHintViewId() = -1

}
