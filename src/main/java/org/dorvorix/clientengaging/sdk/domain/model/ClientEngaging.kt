/*
 * Engagement contract: callers record an action first, then ask tryToEngage to act on it.
 */
package org.dorvorix.clientengaging.sdk.domain.model

import android.content.Context
import androidx.navigation.NavController
import kotlin.jvm.JvmStatic
import org.koin.java.KoinJavaComponent

interface ClientEngaging {

    var config: Config

    fun submitAction()

    fun tryToEngage(context: Context, navController: NavController)

    companion object {

        @JvmStatic
        fun submitUserAction() {
            // Resolved from the global Koin container, so static Java callers need no instance.
            KoinJavaComponent.getKoin().get<ClientEngaging>().submitAction()
        }
    }
}
