/*
 * Combines the indicator and date contracts with a mutable id for list items.
 */
package org.dorvorix.core.activity.home.model

import org.dorvorix.core.clean.base.presentation.model.IElementWithIndicator

interface TransactionItem : IElementWithIndicator, HasDate {
    var id: Long
}
