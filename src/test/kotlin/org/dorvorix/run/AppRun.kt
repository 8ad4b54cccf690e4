package org.dorvorix.run

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * Runs the app from its launcher against the back-end stand-in and takes the user's steps of the system property
 * run.steps ("step;step;..."; see [AppHost.step]). Pictures and run.log go to target/run. Not part of the test suite
 * (no Test in its name): README, "Start the app".
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppHost.SCREEN)
class AppRun {

    @Test
    fun run() {
        AppHost(File("target/run")).use { host ->
            host.start()
            host.settle()
            host.picture()
            System.getProperty("run.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
                .forEach(host::step)
        }
    }
}
