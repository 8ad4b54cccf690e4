/*
 * Contract for results that carry a sensitive string value, with NONE as a ready default that
 * wraps String.empty().
 */
package org.dorvorix.core.clean.feature.ui.sca.model

import org.dorvorix.base.extension.SensitiveProperty
import org.dorvorix.base.extension.empty

interface ScaResult {
    val value: SensitiveProperty<String>

    companion object {
        val NONE: ScaResult = object : ScaResult {
            // The getter builds a new SensitiveProperty on every read instead of storing one.
            override val value: SensitiveProperty<String>
                get() = SensitiveProperty.sensitive(String.empty())
        }
    }
}
