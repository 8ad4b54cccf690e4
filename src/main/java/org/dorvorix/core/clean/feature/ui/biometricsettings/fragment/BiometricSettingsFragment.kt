/*
 * Runs the screen that turns biometric login on or off. It observes the view model's event,
 * failure, loading and state streams, and binds a checkbox and a password field back to it. A
 * LoginEvent.Encryption starts the encryption controller's prompt with the event's data. An
 * EncryptionEvent.Success hands its data to the view model to enable biometrics, and any final
 * settings event navigates up. Observers and controller setup run in onCreateView, while view
 * listeners and the form are wired in onViewCreated.
 */
package org.dorvorix.core.clean.feature.ui.biometricsettings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.LazyThreadSafetyMode
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.api.InMemoryCookieJar
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.view.onInput
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.biometric.domain.event.BiometricSettingsEvent
import org.dorvorix.core.clean.feature.sdk.login.domain.event.LoginEvent
import org.dorvorix.core.clean.feature.ui.biometric.controller.EncryptionController
import org.dorvorix.core.clean.feature.ui.biometric.controller.event.EncryptionEvent
import org.dorvorix.core.clean.feature.ui.biometric.controller.failure.EncryptionFailure
import org.dorvorix.core.clean.feature.ui.biometricsettings.viewmodel.BiometricSettingsViewModel
import org.dorvorix.core.clean.feature.ui.login.converter.encryptionPromptInfo
import org.dorvorix.core.databinding.FragmentBiometricSettingsBinding
import org.dorvorix.core.form.Form
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.inject

class BiometricSettingsFragment : BaseFragment() {
    override fun layoutId(): Int = R.layout.fragment_biometric_settings
    override fun getTitle(): Int = R.string.bio_title

    /**
     * Resolved from the Koin scope on first use, with this fragment as both owner and store owner;
     * synchronized lazy creates it only once.
     */
    private val viewModel: BiometricSettingsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
                null,
                null,
                null,
                { ViewModelOwner.from(this@BiometricSettingsFragment, this@BiometricSettingsFragment) },
                BiometricSettingsViewModel::class,
                null
        )
    }
    private val binding: FragmentBiometricSettingsBinding by viewBinding()
    /**
     * The controller gets this fragment as a parameter and is set up with it again in
     * onCreateView.
     */
    private val encryptionController: EncryptionController by inject { parametersOf(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        observe(viewModel.event, ::handleEvent)
        observe(viewModel.failure, ::handleFailure)
        observe(viewModel.loading, ::handleLoading)

        // A null state counts as unchecked; changing isChecked here also fires the checkbox
        // listener set in configureViews.
        observe(viewModel.isEnabled) { binding.checkBox.isChecked = it ?: false }
        // Only true shows the password field; false or null hides it.
        observe(viewModel.isPasswordRequired) { binding.password.visibility = if (it == true) View.VISIBLE else View.GONE }

        encryptionController.setup(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        configureViews()
        initForm()
    }

    /**
     * Clearing the unhandled flag before acting means an event delivered again, for example to a
     * new observer, is not acted on twice.
     */
    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is LoginEvent.Encryption -> if (event.unhandled) {
                event.unhandled = false
                encryptionController.authenticate(encryptionPromptInfo(requireContext()), event.data)
            }

            is EncryptionEvent.Success -> if (event.unhandled) {
                event.unhandled = false
                viewModel.enableBiometrics(event.data)
            }

            is BiometricSettingsEvent.Enabled, is BiometricSettingsEvent.Disabled, is BiometricSettingsEvent.NotChanged -> if (event.unhandled) {
                event.unhandled = false
                findNavController().navigateUp()
            }

            else -> super.handleEvent(event)
        }
    }

    /**
     * Handled failures follow the same one-shot flag pattern as events.
     */
    override fun handleFailure(failure: Failure<*>?) {
        when (failure) {
            is Failure.AuthorizationError -> if (failure.unhandled) {
                failure.unhandled = false
                notify(R.string.wrong_pass)
            }

            is EncryptionFailure.CryptoFailure -> if (failure.unhandled) {
                failure.unhandled = false
                notify(R.string.other_error_type)
            }

            is InMemoryCookieJar.Failure.NoAuthCookie -> { /* ignored */ }

            else -> super.handleFailure(failure)
        }
    }

    /**
     * The loader is shown through the shared LoaderManager, not a view in this layout.
     */
    override fun showLoader() = LoaderManager.show()

    override fun hideLoader() {
        LoaderManager.hide()
    }

    private fun configureViews() {
        with(binding) {
            // Fires on user taps and on programmatic changes from the isEnabled observer alike.
            checkBox.setOnCheckedChangeListener { _, isChecked -> viewModel.toggleBiometrics(isChecked) }
            // Null text is stored as an empty string, so the view model's password is never null.
            password.onInput { viewModel.password = it?.toString().orEmpty() }
        }
    }

    /**
     * Adds the password field to the form as a mandatory field, and the confirm button, when
     * submitted through the form, calls applyChanges.
     */
    private fun initForm(): Form = form.apply {
        addMandatoryField(binding.password)

        addSubmitButton(binding.confirmButton) { viewModel.applyChanges() }
    }
}
