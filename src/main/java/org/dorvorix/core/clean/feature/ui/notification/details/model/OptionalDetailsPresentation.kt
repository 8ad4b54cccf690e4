/*
 * Wraps one OptionalDetailsViewFactory so each optional detail entry travels as a list item.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.model

import org.dorvorix.core.clean.feature.ui.view.details.optional.OptionalDetailsViewFactory

class OptionalDetailsPresentation(
    val factory: OptionalDetailsViewFactory,
)
