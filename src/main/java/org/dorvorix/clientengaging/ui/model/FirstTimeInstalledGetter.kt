/*
 * Abstracts reading a first-install time in milliseconds; the companion's invoke builds one from a
 * Supplier, which is queried again on every call.
 */
package org.dorvorix.clientengaging.ui.model

import androidx.core.util.Supplier

interface FirstTimeInstalledGetter {
    fun getFirstInstallTime(): Long

    companion object {
        internal operator fun invoke(supplier: Supplier<Long>): FirstTimeInstalledGetter =
            object : FirstTimeInstalledGetter {
                override fun getFirstInstallTime(): Long = supplier.get()
            }
    }
}
