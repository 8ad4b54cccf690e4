/*
 * Wraps one OptionalDetailsViewFactory as an entry in the optional details list.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details.model

import org.dorvorix.core.clean.feature.ui.view.details.optional.OptionalDetailsViewFactory

class OptionalDetailsPresentation(
        val factory: OptionalDetailsViewFactory
)
