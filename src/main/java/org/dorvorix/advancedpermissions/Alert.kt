/*
 * Shows a non-cancelable Material dialog and suspends the caller until one of its buttons is
 * pressed, then returns which button it was. The Builder creates the dialog with button listeners
 * that resume a continuation the Builder holds. The built Alert only gets a setter for that
 * continuation, and launch installs the current coroutine's continuation just before showing the
 * dialog.
 */
package org.dorvorix.advancedpermissions

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class Alert private constructor(
    private val dialog: AlertDialog,
    private val setDialogContinuation: (Continuation<Action>) -> Unit
) {

    /**
     * Runs on the main dispatcher, immediately if the caller is already on it, because showing a
     * dialog is UI work.
     */
    suspend fun launch(): Action = withContext(Dispatchers.Main.immediate) {
        suspendCoroutine<Action> {
            setDialogContinuation(it)
            dialog.show()
        }
    }

    enum class Action { POSITIVE, NEGATIVE }

    companion object {
        operator fun invoke(context: Context, block: Builder.() -> Unit): Alert {
            return Builder()
                .apply(block)
                .build(context)
        }
    }

    class Builder {

        var text: String = ""
        var positiveAction: String = ""
        var negativeAction: String = ""

        private var continuation: Continuation<Action>? = null

        fun build(context: Context): Alert = MaterialAlertDialogBuilder(context)
            .setMessage(text)
            .setCancelable(false)
            .apply {
                if (positiveAction.isNotEmpty()) setPositiveButton(positiveAction) { _, _ ->
                    continuation?.resume(Action.POSITIVE)
                    // Clearing the continuation after resuming stops a second click from resuming
                    // the same continuation again, which would throw.
                    continuation = null
                }
                if (negativeAction.isNotEmpty()) setNegativeButton(negativeAction) { _, _ ->
                    continuation?.resume(Action.NEGATIVE)
                    continuation = null
                }
            }
            .create()
            .let { Alert(it) { i -> continuation = i } }

    }

}
