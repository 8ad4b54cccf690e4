package org.dorvorix.core.clean.feature.ui.delegate

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus

/**
 * Views, lifecycle owners and repositories all get the one BlockingStatusDelegate object; only the
 * Repository variant exposes it as writable.
 */
fun View.blockingStatus(): ReadOnlyProperty<Any, LiveData<BlockingStatus>> =
    BlockingStatusDelegate as ReadOnlyProperty<Any, LiveData<BlockingStatus>>

fun LifecycleOwner.blockingStatus(): ReadOnlyProperty<Any, LiveData<BlockingStatus>> =
    BlockingStatusDelegate as ReadOnlyProperty<Any, LiveData<BlockingStatus>>

fun Repository.blockingStatus(): ReadWriteProperty<Any, LiveData<BlockingStatus>> =
    BlockingStatusDelegate as ReadWriteProperty<Any, LiveData<BlockingStatus>>
