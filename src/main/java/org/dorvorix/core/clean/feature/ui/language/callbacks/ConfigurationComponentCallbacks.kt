/*
 * Passes each configuration change reported to these ComponentCallbacks on to the supplied
 * consumer, and ignores low-memory notices.
 */
package org.dorvorix.core.clean.feature.ui.language.callbacks

import android.content.ComponentCallbacks
import android.content.res.Configuration
import androidx.core.util.Consumer

class ConfigurationComponentCallbacks(
    private val consumer: Consumer<Configuration>
) : ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) {
        consumer.accept(newConfig)
    }

    override fun onLowMemory() {
        //nothing to check
    }

}
