package org.dorvorix.core.clean.feature.ui.delegate

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus

/**
 * Views, lifecycle owners and repositories all get the one BlockingStatusDelegate object; only the
 * Repository variant exposes it as writable.
 */
fun View.blockingStatus(): ReadOnlyProperty<Any, LiveData<BlockingStatus>> =
    BlockingStatusDelegate

fun LifecycleOwner.blockingStatus(): ReadOnlyProperty<Any, LiveData<BlockingStatus>> =
    BlockingStatusDelegate

fun Repository.blockingStatus(): ReadWriteProperty<Any, LiveData<BlockingStatus>> =
    BlockingStatusDelegate

/**
 * The one blocking status of the app. The tiles repository sets its source; everyone else reads
 * the same LiveData, which follows the latest source set (readers may come before the setter).
 */
object BlockingStatusDelegate : ReadWriteProperty<Any, LiveData<BlockingStatus>> {

    private val blockingStatus = MediatorLiveData<BlockingStatus>()
    private var source: LiveData<BlockingStatus>? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): LiveData<BlockingStatus> = blockingStatus

    override fun setValue(thisRef: Any, property: KProperty<*>, value: LiveData<BlockingStatus>) {
        source?.let { blockingStatus.removeSource(it) }
        source = value
        blockingStatus.addSource(value) { blockingStatus.value = it }
    }
}
