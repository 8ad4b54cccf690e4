/*
 * Pager adapter whose pages come from a replaceable list of fragment factories; each page's item
 * id is its factory's fragmentId, and every fragment receives the adapter's arguments bundle.
 */
package org.dorvorix.core.clean.feature.ui.view.viewpager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import kotlin.properties.Delegates

class SimpleFragmentStateAdapter : FragmentStateAdapter {

    lateinit var fragmentArguments: Bundle

    /**
     * Every assignment triggers a full refresh, even when the new list equals the old one.
     */
    var fragmentFactories: List<FragmentFactory> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)
    constructor(fragment: Fragment, arguments: Bundle = Bundle()) : super(fragment) {
        fragmentArguments = arguments
    }

    override fun getItemCount(): Int = fragmentFactories.size

    /**
     * getItemId and containsItem both rely on fragmentId, so two factories with the same id would
     * be treated as the same item.
     */
    override fun getItemId(position: Int): Long = fragmentFactories[position].fragmentId.toLong()

    override fun containsItem(itemId: Long): Boolean = fragmentFactories.any { it.fragmentId.toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val factory = fragmentFactories[position]
        // The activity constructor never sets the bundle, so in that case each fragment gets a new
        // empty one.
        val arguments = if (::fragmentArguments.isInitialized) fragmentArguments else Bundle()
        return factory.createFragment(arguments)
    }

    fun getFragmentId(position: Int): Int = fragmentFactories[position].fragmentId
    /**
     * Returns -1 when no factory has this id.
     */
    fun getFragmentPosition(fragmentId: Int): Int = fragmentFactories.indexOfFirst { it.fragmentId == fragmentId }
    fun getTitle(position: Int): Int = fragmentFactories[position].title
}
