/*
 * Asks the user for a password through a popup and suspends until the popup reports a result, then
 * returns it as a PasswordScaResult. A failure reported by the popup passes control to the next
 * controller.
 */
package org.dorvorix.core.clean.feature.ui.sca.controller

import android.content.Context
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.SensitiveProperty
import org.dorvorix.core.clean.feature.ui.sca.extension.foldSuspendable
import org.dorvorix.core.clean.feature.ui.sca.model.PasswordScaResult
import org.dorvorix.core.clean.feature.ui.sca.model.ScaResult
import org.dorvorix.core.views.popup.PopupManager
import org.dorvorix.either.Either
import org.dorvorix.either.flatMap

class InputScaController(
    private val context: Context,
    next: ScaController? = null
) : BaseScaController(next) {

    /**
     * Turns the popup's callback into a suspending result, and the typed string is wrapped with
     * SensitiveProperty.sensitive before it leaves the callback.
     */
    override suspend fun authenticate(): Either<Failure<*>, ScaResult> =
        suspendCancellableCoroutine<Either<Failure<*>, SensitiveProperty<String>>> { cont ->
            // The popup may report more than once; only the first result resumes the coroutine
            var resumed = false
            PopupManager.showScaPopup(context) { result: Either<Failure<*>, String> ->
                if (!resumed) {
                    resumed = true
                    // flatMap leaves a Left unchanged, so a popup failure reaches the fold below
                    // and triggers super.authenticate.
                    cont.resume(
                        result.flatMap { Either.Right(SensitiveProperty.sensitive(it)) }
                    )
                }
            }
        }.foldSuspendable(
            { super.authenticate() }
        ) { password -> Either.Right(PasswordScaResult(password)) }
}
