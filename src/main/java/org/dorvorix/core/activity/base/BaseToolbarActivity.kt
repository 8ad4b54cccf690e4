/*
 * Wraps every subclass layout in a shared toolbar screen. setContentView inflates the base toolbar
 * layout, installs its Toolbar as the action bar with a back arrow and a custom title view, then
 * inflates the requested layout into the container frame. Both setTitle overloads copy the title
 * into that view, and the fragment helpers place fragments into the same container.
 */
package org.dorvorix.core.activity.base

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.presentation.BaseFragment

@Suppress("LeakingThis")
abstract class BaseToolbarActivity : DorvoRixBaseActivity() {

    /**
     * Lazy, so it must not be read before setContentView has added the container.
     */
    val containerLayoutId by lazy { findViewById<FrameLayout>(R.id.container).id }

    override fun setContentView(layoutResID: Int) {
        // The given resource is ignored here. The shared layout is set instead, and the resource
        // is inflated into its container below.
        super.setContentView(R.layout.activity_base_toolbar)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        // The built-in title is hidden, and toolbar_title shows the text in its place.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView?>(R.id.toolbar_title)?.text = title
        // Inflated without a parent, so the root's layout parameters are not taken from the
        // container.
        findViewById<FrameLayout>(R.id.container)
            .addView(LayoutInflater.from(this).inflate(layoutResID, null))
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves like the back button. Returning true marks the event as
        // handled.
        onBackPressed()
        return true
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        findViewById<TextView?>(R.id.toolbar_title)?.text = title
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        findViewById<TextView?>(R.id.toolbar_title)?.text = title
    }

    fun addFragment(fragment: BaseFragment) =
            supportFragmentManager.beginTransaction()
                .add(containerLayoutId, fragment)
                .commit()

    fun replaceFragment(fragment: BaseFragment) =
            supportFragmentManager.beginTransaction()
                .replace(containerLayoutId, fragment)
                .commit()
}
