/*
 * Sealed common base for the banner, tile and transaction row holders that the adapter binds.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class ItemViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView)
