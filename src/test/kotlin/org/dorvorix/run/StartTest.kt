/*
 * Runs the app as from the launcher inside an AppHost. It clicks Install on the splash's Play
 * services dialog and waits, each time with a limit of 60_000, first for that dialog and then for
 * PlayItCardStartScreenActivity in front. It then checks that the three reference GETs were
 * answered with 200 and that both start buttons are shown.
 */
package org.dorvorix.run

import android.view.View
import org.dorvorix.core.R
import org.dorvorix.playitcard.activity.start.PlayItCardStartScreenActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest {

    @Test
    fun startsFromTheLauncherAndReachesTheStartScreen() {
        AppHost().use { host ->
            host.start()
            // Robolectric's device has no Play services: the splash offers their install, the store answers (AppHost)
            host.runUntil(60_000) { "dialog" in host.screenKey() }
            host.step("click:Install")
            // Only this wait is asserted; the click above runs whether or not the dialog appeared.
            assertTrue("reached ${host.screenKey()}", host.runUntil(60_000) { host.front is PlayItCardStartScreenActivity })
            for (path in listOf("references/appConfig", "references/languages", "references/availableCountries"))
                assertTrue("$path in ${host.calls}", AppHost.Call("GET", path, 200) in host.calls)
            for (button in intArrayOf(R.id.registerButton, R.id.existingClientButton))
                assertTrue(host.front!!.findViewById<View>(button).isShown)
        }
    }
}
