/*
 * Supplies the app's logo drawable to the shared start screen through one override.
 */
package org.dorvorix.playitcard.activity.start

import org.dorvorix.core.activity.start.StartScreenActivity
import org.dorvorix.playitcard.R

class PlayItCardStartScreenActivity : StartScreenActivity() {

    override fun getLogoResId(): Int {
        return R.drawable.ic_logo
    }
}
