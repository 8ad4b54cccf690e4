/*
 * LiveData observer that ignores the job list it is given and runs the supplied merge callback on
 * every change.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import androidx.lifecycle.Observer
import kotlinx.coroutines.Job

private class ProcessingObserver3<T>(
    private val mergeLoadingsAndNotificationState: () -> Unit
) : Observer<ArrayList<Job>> {
    override fun onChanged(list: ArrayList<Job>) {
        mergeLoadingsAndNotificationState()
    }
}
