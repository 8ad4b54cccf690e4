package org.dorvorix.run

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * Runs the app from its launcher against the back-end stand-in and takes the user's steps of the system property
 * run.steps ("step;step;..."; see [AppHost.step]) on a device with contacts, cameras, keystore, fingerprint and NFC
 * ([AppHost.device]). Pictures and run.log go to target/run. Not part of the test suite
 * (no Test in its name): README, "Start the app".
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppHost.SCREEN, shadows = [DeviceCamera.Shutter::class, DeviceCamera.Reader::class, Fingerprint::class])
class AppRun {

    @Test
    fun run() {
        AppHost(File("target/run")).use { host ->
            host.start()
            host.device()
            host.settle()
            host.picture()
            System.getProperty("run.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
                .forEach(host::step)
        }
    }
}
