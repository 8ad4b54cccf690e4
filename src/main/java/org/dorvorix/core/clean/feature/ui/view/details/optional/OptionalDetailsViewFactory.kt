/*
 * Contract for a details row: produce returns a view, or null to omit the row.
 */
package org.dorvorix.core.clean.feature.ui.view.details.optional

import android.content.Context
import android.view.View

abstract class OptionalDetailsViewFactory {
    abstract fun produce(context: Context): View?
}
