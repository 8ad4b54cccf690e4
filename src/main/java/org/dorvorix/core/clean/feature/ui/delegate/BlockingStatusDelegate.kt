package org.dorvorix.core.clean.feature.ui.delegate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus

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
