/*
 * Binds one navigation row: it shows the model's title text and makes a tap anywhere on the row
 * call the model's navigate().
 */
package org.dorvorix.core.clean.feature.ui.consents.recycler

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.consents.model.NavigationPresentation

class NavigationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.titleText)
    fun bind(model: NavigationPresentation) = with(itemView) {
        title.setText(model.title)
        setOnClickListener {
            model.navigate()
        }
    }
}
