package org.dorvorix.core.clean.feature.ui.registration.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal fun <T> LiveData<T>.ignoreFirst(): LiveData<T> {
    val result = MediatorLiveData<T>()

    // Skip the value already held by the source, which is re-emitted on subscription
    var isFirst = value != null
    result.addSource(this) {
        if (isFirst) {
            isFirst = false
        } else {
            result.value = it
        }
    }

    return result
}
