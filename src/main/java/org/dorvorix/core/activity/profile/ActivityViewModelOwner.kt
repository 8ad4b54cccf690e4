/*
 * Gives Koin a view model owner scoped to one activity.
 */
package org.dorvorix.core.activity.profile

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwner(private val activity: ComponentActivity) : Function0<ViewModelOwner> {
    /**
     * The same activity serves as both the view model store owner and the saved state registry
     * owner.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(activity, activity)
}
