/*
 * Describes one pager page by a title, an id and a way to build its fragment from arguments;
 * calling the companion gives an instance whose title and id are both -1.
 */
package org.dorvorix.core.clean.feature.ui.view.viewpager

import android.os.Bundle
import androidx.fragment.app.Fragment

interface FragmentFactory {

    companion object {
        operator fun invoke(): FragmentFactory =
                object : FragmentFactory {
                    override val title: Int = -1
                    override val fragmentId: Int = -1
                    override fun createFragment(arguments: Bundle): Fragment {
                        TODO("not implemented")
                    }
                }
    }

    val title: Int
    val fragmentId: Int
    fun createFragment(arguments: Bundle): Fragment
}
