/*
 * Shows a bottom sheet that asks for a password and reports the outcome through the listener. The
 * left button sends Left(ScaInputDismissed) and the right one sends Right(password). Each button
 * calls the listener before dismiss(). The layout is inflated in onCreateView, and the binding is
 * read only afterwards, in onViewCreated.
 */
package org.dorvorix.core.clean.feature.ui.sca.controller.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.sca.controller.failure.ScaChallengeFailure
import org.dorvorix.core.databinding.DialogScaInputBinding
import org.dorvorix.either.Either

// The default listener gives the no-argument constructor the framework needs to recreate the
// sheet; a recreated sheet has no caller to report to.
class ScaInputDialogFragment(
    private val listener: (Either<Failure<*>, String>) -> Unit = {}
) : BottomSheetDialogFragment() {

    // The delegate binds to the view inflated in onCreateView, so it can be used only from
    // onViewCreated onwards.
    private val binding: DialogScaInputBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_sca_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.buttons.apply {
            // With cancelling turned off, the sheet closes only through the two buttons, and each
            // button reports to the listener first.
            isCancelable = false
            leftButton.setOnClickListener {
                listener(Either.Left(ScaChallengeFailure.ScaInputDismissed))
                dismiss()
            }
            rightButton.setOnClickListener {
                val password = binding.password.text.toString()
                // An empty field shows a mandatory-field error naming the layout's hint, keeps the
                // sheet open and reports nothing; whitespace alone passes, because only isEmpty is
                // checked.
                if (password.isEmpty()) binding.passwordLayout.error =
                    getString(R.string.validation_error_mandatory_field, binding.passwordLayout.hint)
                else {
                    listener(Either.Right(password))
                    dismiss()
                }
            }
        }
    }

    companion object {
        fun create(listener: (Either<Failure<*>, String>) -> Unit) = ScaInputDialogFragment(listener)
    }

}
