/*
 * Holds a single OptionalDetailsViewFactory; as a plain class it compares by identity.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details.model

import org.dorvorix.core.clean.feature.ui.view.details.optional.OptionalDetailsViewFactory

class OptionalDetailsPresentation(
    val factory: OptionalDetailsViewFactory
)
