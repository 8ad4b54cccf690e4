/*
 * Activity that shows a single fragment container from the activity_empty layout. It adds the
 * subclass's initial fragment on first creation, and nextFragment swaps in later fragments.
 */
package org.dorvorix.core.clean.base.presentation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.BaseToolbarActivity

abstract class ContainerActivity : BaseToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_empty)

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().applyTransaction(containerLayoutId, initFragment()).commit()
        }
    }

    /**
     * Subclasses can override how the initial fragment is placed; by default it is simply added.
     */
    open fun FragmentTransaction.applyTransaction(containerViewId: Int, fragment: Fragment): FragmentTransaction {
        return add(containerViewId, fragment)
    }

    /**
     * The current fragment is replaced. With addToBackStack true, Back restores it; with false it
     * is dropped.
     */
    fun nextFragment(next: BaseFragment, addToBackStack: Boolean = true) {
        supportFragmentManager.beginTransaction()
                .replace(containerLayoutId, next).apply {
                    if (addToBackStack) {
                        addToBackStack(null)
                    }
                }
                .commit()
    }

    protected abstract fun initFragment(): BaseFragment
}
