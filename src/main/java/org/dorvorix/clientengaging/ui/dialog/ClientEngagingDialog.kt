/*
 * Shows a Material alert dialog that asks the user for a positive or negative reaction and passes
 * the choice, with the hosting activity, to the view model's launchReview. The view model is
 * resolved lazily from a Koin fragment scope, with the fragment's context as its parameter. While
 * building the dialog, the fragment subscribes handleFailure to the view model's failure LiveData
 * and calls requestReview. Any dismissal calls cancelEngaging. Each failure is logged at most once
 * because its unhandled flag is cleared.
 */
package org.dorvorix.clientengaging.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.debug
import org.dorvorix.clientengaging.R
import org.dorvorix.clientengaging.databinding.DialogClientEngagingBinding
import org.dorvorix.clientengaging.sdk.domain.failure.ClientEngagingFailure
import org.dorvorix.clientengaging.ui.viewmodel.ClientEngagingDialogViewModel
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.KoinScopeComponent
import org.koin.core.scope.Scope

internal class ClientEngagingDialog : DialogFragment(), KoinScopeComponent {

  private var _binding: DialogClientEngagingBinding? = null
  override val scope: Scope by lazy { fragmentScope() }
  private val viewModel: ClientEngagingDialogViewModel by lazy {
    scope.getViewModel<ClientEngagingDialogViewModel>(
      owner = { ViewModelOwner.from(this) },
      parameters = { parametersOf(requireContext()) }
    )
  }
  /**
   * This throws if it is read before onCreateDialog sets _binding or after onDestroyView clears
   * it.
   */
  private val binding get() = _binding!!

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    _binding = DialogClientEngagingBinding.inflate(LayoutInflater.from(requireContext()))
      .apply {
        dismissIcon.setOnClickListener { dismiss() }
      }

    val dialog = MaterialAlertDialogBuilder(requireActivity())
      .setView(binding.root)
      .setNegativeButton(
        R.string.not_really
      ) { _, _ ->
        viewModel.launchReview(
          requireActivity(),
          positive = false
        )
      }
      .setPositiveButton(
        R.string.love_it
      ) { _, _ ->
        viewModel.launchReview(
          requireActivity(),
          positive = true
        )
      }
      .create()
      .apply {
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
      }

    // Back presses and outside taps do not close the dialog, so it closes only through the buttons
    // or the dismiss icon.
    isCancelable = false
    viewModel.failure.observe(
      this,
      ::handleFailure
    )
    // requestReview runs every time the dialog is built, which can also happen after the fragment
    // is recreated.
    viewModel.requestReview()
    return dialog
  }

  override fun onDestroyView() {
    _binding = null
    super.onDestroyView()
  }

  override fun onDismiss(dialog: DialogInterface) {
    viewModel.cancelEngaging()
    super.onDismiss(dialog)
  }

  fun handleFailure(failure: Failure<*>) {
    when (failure) {

      is ClientEngagingFailure.ReviewInfoNotLoaded,
      is ClientEngagingFailure.ReviewLaunchedWithoutInfoLoaded,
      is ClientEngagingFailure.ReviewLaunchFailed -> {
        // A failure that was already handled returns early, so a LiveData value that is delivered
        // again is not logged twice.
        if (!failure.unhandled) return
        failure.unhandled = false
        debug { Log.e(TAG, "Handle failure: $failure") }
      }

      else -> {
        if (!failure.unhandled) return
        failure.unhandled = false
        debug { Log.e(TAG, "Unexpected failure: $failure") }
      }
    }
  }

  companion object {
    private const val TAG = "ClientEngaging"
  }
}
