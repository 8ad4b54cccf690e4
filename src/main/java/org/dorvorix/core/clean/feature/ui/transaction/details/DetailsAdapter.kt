/*
 * Supplies a ViewPager2 with one DetailsPageFragment per transaction, each built from the
 * transaction and the account id. Lists given to submitList are diffed by AsyncListDiffer, and the
 * item count, items and ids are all read from the differ's current list.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.dorvorix.core.clean.feature.ui.transaction.details.converter.toDetailsArgs
import org.dorvorix.core.clean.feature.ui.transaction.details.fragment.DetailsPageFragment
import org.dorvorix.core.clean.feature.ui.transaction.list.model.TransactionPresentation

class DetailsAdapter(
    fragment: Fragment,
    private val accountId: Long,
) : FragmentStateAdapter(
    fragment.childFragmentManager,
    fragment.viewLifecycleOwner.lifecycle,
) {

    /**
     * Diff results go straight to this adapter as granular insert, remove and move updates.
     */
    private val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(DIFF_CALLBACK).build()
    )

    override fun getItemCount(): Int = differ.currentList.size

    override fun createFragment(position: Int): Fragment =
        DetailsPageFragment.newInstance(getItem(position).toDetailsArgs(accountId))

    fun submitList(list: List<TransactionPresentation>) {
        differ.submitList(list)
    }

    fun getItem(position: Int): TransactionPresentation = differ.currentList[position]

    /**
     * Transaction ids serve as stable item ids, and containsItem must match them so saved fragment
     * state is kept only for ids still in the list.
     */
    override fun getItemId(position: Int): Long = getItem(position).id

    override fun containsItem(itemId: Long): Boolean =
        (0..<itemCount).any { index -> getItem(index).id == itemId }

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<TransactionPresentation>() {
                override fun areItemsTheSame(
                    oldItem: TransactionPresentation,
                    newItem: TransactionPresentation
                ): Boolean = oldItem.isTheSameWith(newItem)

                override fun areContentsTheSame(
                    oldItem: TransactionPresentation,
                    newItem: TransactionPresentation
                ): Boolean = true
            }
    }
}
