/*
 * Pages through notifications in a ViewPager2 and creates one fragment per item. The list is held
 * by an AsyncListDiffer, which diffs on a background thread and reports changes to this adapter
 * through AdapterListUpdateCallback. submitList feeds the differ, and getItem reads its current
 * snapshot. Stable IDs come from each notification's ids hash, so FragmentStateAdapter can match
 * existing fragments after the list changes.
 */
package org.dorvorix.core.clean.feature.ui.notification.details

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.NotificationIds
import org.dorvorix.core.clean.feature.ui.notification.details.converter.toDetailsArgs
import org.dorvorix.core.clean.feature.ui.notification.details.converter.toMessageArgs
import org.dorvorix.core.clean.feature.ui.notification.details.fragment.DetailsPageFragment
import org.dorvorix.core.clean.feature.ui.notification.details.fragment.MessagePageFragment
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation

/**
 * Build this only while the fragment has a view, because viewLifecycleOwner throws otherwise; the
 * pages are bound to that view lifecycle.
 */
class DetailsAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    private val differ = AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(DIFF_CALLBACK).build())

    override fun getItemCount(): Int = differ.currentList.size

    override fun createFragment(position: Int): Fragment {
        val item = getItem(position)
        // Notifications of type 40 are shown as a message page
        return if (item.ids.typeId == NotificationIds.NOTIFY_TYPE_MESSAGE) {
            MessagePageFragment.newInstance(item.toMessageArgs())
        } else {
            DetailsPageFragment.newInstance(item.toDetailsArgs())
        }
    }

    fun submitList(list: List<NotificationPresentation>) = differ.submitList(list)

    /**
     * Out-of-range positions do not throw: on a 3-item list, position 3 returns a placeholder
     * built from an empty string.
     */
    fun getItem(position: Int): NotificationPresentation =
        if (position in 0..differ.currentList.lastIndex) {
            differ.currentList[position]
        } else {
            NotificationPresentation(String.empty())
        }

    /**
     * The ID must equal the value containsItem computes, or FragmentStateAdapter would discard
     * fragments that are still valid.
     */
    override fun getItemId(position: Int): Long = getItem(position).ids.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean {
        // Linear scan over the current snapshot, so each call costs time proportional to the list
        // size.
        for (index in 0 until itemCount) {
            if (getItem(index).ids.hashCode().toLong() == itemId) return true
        }
        return false
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NotificationPresentation>() {
            // Items count as the same when isTheSameWith matches their ids, so edited content
            // triggers a rebind rather than a remove and insert.
            override fun areItemsTheSame(
                oldItem: NotificationPresentation,
                newItem: NotificationPresentation
            ): Boolean =
                oldItem.ids.run { isTheSameWith(newItem.ids) }

            // Content is compared by equals over the whole presentation model.
            override fun areContentsTheSame(
                oldItem: NotificationPresentation,
                newItem: NotificationPresentation
            ): Boolean = oldItem == newItem
        }
    }
}
