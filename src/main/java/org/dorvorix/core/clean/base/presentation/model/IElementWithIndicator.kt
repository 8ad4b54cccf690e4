/*
 * An element that also supplies an indicator color resolved through a Context.
 */
package org.dorvorix.core.clean.base.presentation.model

import android.content.Context

interface IElementWithIndicator : IElement {

    fun getIndicatorColor(context: Context): Int
}
