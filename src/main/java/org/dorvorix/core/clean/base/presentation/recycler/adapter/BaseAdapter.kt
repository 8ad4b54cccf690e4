/*
 * Binds a list of items to RecyclerView view holders and gives each holder its item, the shared
 * enabled flag and one click listener. Changing the items or the flag redraws the whole list.
 * Subclasses supply holder creation.
 */
package org.dorvorix.core.clean.base.presentation.recycler.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates

@Deprecated("Bad design")
abstract class BaseAdapter<Presentation> : RecyclerView.Adapter<BaseAdapter.ViewHolder<Presentation>>() {

    var isEnabled: Boolean = true
        set(newValue: Boolean) {
            field = newValue
            notifyDataSetChanged()
        }

    /**
     * Every assignment triggers a full refresh, even one with an equal list; replacing the list is
     * the only way this property triggers it.
     */
    var items: List<Presentation> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Every holder shares this listener but receives it only when bound, so set it before items
     * are bound.
     */
    var clickListener: (Presentation) -> Unit = { }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder<Presentation>, position: Int) {
        holder.bind(
            presentation = items[position],
            isEnabled = isEnabled,
            clickListener = clickListener,
        )
    }

    fun getItem(position: Int): Presentation {
        return items[position]
    }

    fun enable() {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
    }

    abstract class ViewHolder<Presentation>(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(presentation: Presentation, isEnabled: Boolean, clickListener: (Presentation) -> Unit)
    }
}
