/*
 * Feeds a ViewPager2 with one DetailsPageFragment per transaction. submitList hands the list to an
 * AsyncListDiffer, which diffs it and reports changes to this adapter through
 * AdapterListUpdateCallback. Item ids are transaction ids, so the pager can keep, move or drop
 * page fragments when the list changes.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details.adapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.dorvorix.core.activity.home.model.TransactionPresentation
import org.dorvorix.core.clean.feature.ui.dashboard.details.fragment.DetailsPageFragment

class DetailsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    private val differ = AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(DIFF_CALLBACK).build())

    /**
     * This is the differ's current list, so it lags behind submitList until the asynchronous diff
     * has finished.
     */
    override fun getItemCount() = differ.currentList.size

    override fun createFragment(position: Int): Fragment {
        val item = getItem(position)
        return DetailsPageFragment.newInstance(item.id, item.typeId)
    }

    fun submitList(list: List<TransactionPresentation>) {
        differ.submitList(list)
    }

    fun getItem(position: Int) = differ.currentList[position]

    override fun getItemId(position: Int) = getItem(position).id

    /**
     * This is a linear scan over the current list. It must agree with getItemId so that fragments
     * whose id is no longer listed get removed.
     */
    override fun containsItem(itemId: Long) = (0 until itemCount).any { getItem(it).id == itemId }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TransactionPresentation>() {
            override fun areItemsTheSame(oldItem: TransactionPresentation, newItem: TransactionPresentation) =
                    oldItem.id == newItem.id && oldItem.typeId == newItem.typeId

            // This always returns true, so an item whose id and type id match is never reported as
            // changed, and its page is not updated.
            override fun areContentsTheSame(oldItem: TransactionPresentation, newItem: TransactionPresentation) = true
        }
    }
}
