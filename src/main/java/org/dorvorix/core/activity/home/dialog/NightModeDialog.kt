/*
 * Shows a single-choice dialog listing every night mode, with the current one preselected by its
 * ordinal.
 */
package org.dorvorix.core.activity.home.dialog

import android.content.Context
import android.content.DialogInterface

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import org.dorvorix.core.R
import org.dorvorix.core.activity.home.theme.NightMode

fun Context.buildNightModeDialog(current: NightMode, callback: (NightMode) -> Unit) {
    MaterialAlertDialogBuilder(this)
            .setTitle(R.string.theme_dialog_title)
            .setSingleChoiceItems(
                    NightMode.values().map { getString(it.nameResId) }.toTypedArray(),
                    current.ordinal
            ) { di: DialogInterface, i: Int ->
                callback(NightMode.values()[i])
                di.dismiss()
            }.create().show()
}
