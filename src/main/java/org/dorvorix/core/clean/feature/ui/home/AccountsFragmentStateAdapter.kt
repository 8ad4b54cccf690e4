/*
 * Backs a ViewPager2 with one transaction-list page per account. AsyncListDiffer works out list
 * changes on a background thread and sends insert, remove, move and change notifications to this
 * adapter. Callers pass the list in through submitList, and getItemCount, getItem and
 * createFragment all read the differ's current list. The account id serves as the stable id, so
 * FragmentStateAdapter can keep or drop page fragments through getItemId and containsItem.
 */
package org.dorvorix.core.clean.feature.ui.home

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.dorvorix.core.clean.feature.ui.home.model.AccountPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.TransactionsFragment

class AccountsFragmentStateAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AccountPresentation>() {
            override fun areItemsTheSame(
                oldItem: AccountPresentation,
                newItem: AccountPresentation,
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: AccountPresentation,
                newItem: AccountPresentation,
            ): Boolean {
                // Only amount and name are compared, so an account that changes only in other
                // fields is treated as unchanged and is not rebound.
                return oldItem.amount == newItem.amount && oldItem.name == newItem.name
            }
        }
    }

    private val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(DIFF_CALLBACK).build()
    )

    override fun getItemCount(): Int = differ.currentList.size

    override fun createFragment(position: Int): Fragment {
        return TransactionsFragment.newInstance(getItem(position).id)
    }

    /**
     * The new list is applied after diffing ends, so getItemCount and getItem keep returning the
     * old list until then.
     */
    fun submitList(list: List<AccountPresentation>) = differ.submitList(list)

    fun getItem(position: Int): AccountPresentation = differ.currentList[position]

    override fun getItemId(position: Int): Long = getItem(position).id

    /**
     * This is a linear scan over the current list. When it returns false for an id that has left
     * the list, FragmentStateAdapter drops that page's fragment.
     */
    override fun containsItem(itemId: Long): Boolean = (0..<itemCount).any { i -> getItem(i).id == itemId }
}
