package org.dorvorix.run

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric's runner with the merged manifest's content providers installed before Application.onCreate, as
 * Android's ActivityThread does when it binds the app (FirebaseInitProvider initialises the default FirebaseApp there).
 * Robolectric has the switch (AndroidTestEnvironment.setInstallContentProviders) but leaves it off; it is on for the
 * tests of this runner only.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    private var environment: Any? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        environment = (sandbox as AndroidSandbox).testEnvironment
        installContentProviders(true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        installContentProviders(false)
    }

    private fun installContentProviders(on: Boolean) {
        val env = environment ?: return
        env.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(env, on)
    }
}
