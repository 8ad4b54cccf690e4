/*
 * Builds the security step of registration, where the user sets a password or PIN, types it a
 * second time to confirm it, and the new client is then registered through the hosting
 * RegistrationActivity. Subclasses supply the validator for the first field and the setup of both
 * fields. onViewCreated wires everything: it hides the secret-question fields, sets up both
 * password fields, shows the biometric switch when the device supports it, adds the fields to the
 * form and attaches the submit action. The RegistrationInfoModel arrives through setModel,
 * survives recreation in the saved-state bundle under "model", and is filled by gatherData just
 * before submitting. After a successful registration, the biometric choice and the model's country
 * id go to a SecurityViewModel from the shared registration Koin scope, and the activity is told
 * the step is complete.
 */
package org.dorvorix.core.activity.registration.security

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.android.synthetic.main.fragment_registration_security.*
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.DorvoRixBaseFragment
import org.dorvorix.core.activity.registration.IRegistrationFragment
import org.dorvorix.core.activity.registration.RegistrationActivity
import org.dorvorix.core.api.DefaultCallback
import org.dorvorix.core.api.entity.RegisterNewClientResponseEntity
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.feature.ui.biometric.extension.isBiometricAvailable
import org.dorvorix.core.clean.feature.ui.registration.viewmodel.SecurityViewModel
import org.dorvorix.core.form.validator.IFormValidator
import org.dorvorix.core.form.validator.impl.MatchingPinsValidator
import org.dorvorix.core.model.RegistrationInfoModel
import org.dorvorix.core.model.SecretQuestion
import org.dorvorix.core.model.registration.RegistrationStep
import org.dorvorix.core.utils.AndroidUtils
import org.dorvorix.core.views.popup.SecretQuestionInputPopup
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText
import org.dorvorix.widget.floatinglabel.itemchooser.FloatingLabelItemChooser
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.qualifier.named
import retrofit2.Response

/**
 * Base class for security configuration during registration.
 */
abstract class BaseRegistrationSecurityFragment : DorvoRixBaseFragment(), IRegistrationFragment {

    private var model: RegistrationInfoModel? = null
    /**
     * The fixed scope id means getOrCreateScope returns one existing scope to every caller using
     * "SCOPE_REGISTRATION", so what that scope holds is shared with other code that asks for the
     * same id.
     */
    private val currentScope = getKoin().getOrCreateScope("SCOPE_REGISTRATION", named("SCOPE_REGISTRATION"))

    /**
     * Resolved lazily from the shared scope on first access, with this fragment as the ViewModel
     * owner.
     */
    private val viewModel: SecurityViewModel by currentScope.viewModel(owner = { ViewModelOwner.from(this) })

    /**
     * Looked up on each access because the synthetic lookup needs the current inflated view; access
     * must come after onCreateView.
     */
    private val questionChooser: FloatingLabelItemChooser<SecretQuestion> get() = secretQuestionChooser as FloatingLabelItemChooser<SecretQuestion>
    /**
     * Created on first use with the current activity, so it must not be touched before the
     * fragment is attached.
     */
    private val questionPopup: SecretQuestionInputPopup by lazy { SecretQuestionInputPopup(activity) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val root = inflater.inflate(R.layout.fragment_registration_security, container, false)
        // The restore is deferred until the root has been laid out, not run while inflating.
        AndroidUtils.addOnAfterLayoutAction(root) {
            // need to be executed after layout
            restoreStateFromModel()
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureSecretQuestion()

        // The first field gets confirm = false and the second gets true, so subclasses can label
        // the confirmation field differently.
        password.also {
            configurePasswordView(it, passwordHint)
        }
        reenterPassword.also {
            configurePasswordView(it, passwordHint, true)
        }
        configureBiometricView()
        initForm()
        initFormSubmitAction()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // API 33 and later use the typed getParcelable, and older levels fall back to the
        // deprecated untyped call. The elvis keeps whatever setModel stored when there is no
        // bundle or no "model" entry, for example on first creation when savedInstanceState is
        // null.
        model = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            savedInstanceState?.getParcelable("model")
        } else {
            savedInstanceState?.getParcelable("model", RegistrationInfoModel::class.java)
        } ?: model
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null model is also written, and on restore it falls back to the current model through
        // the elvis above.
        outState.putParcelable("model", model)
    }

    /**
     * Registration happens before the user has an account, so this screen does not require login.
     */
    override fun isLoginRequired(): Boolean = false

    abstract fun passwordValidator(): IFormValidator<CharSequence>

    abstract fun configurePasswordView(passwordView: FloatingLabelEditText, passwordHint: TextView, confirm: Boolean = false)

    override fun setLastStepAsStart() {
    }

    override fun onBackPressed(): Boolean {
        return false
    }


    override fun restoreStateFromModel() {
    }

    private fun configureBiometricView() {
        requireContext().also { ctx ->
            if (ctx.isBiometricAvailable()) {

                biometric.also {
                    it.visibility = View.VISIBLE
                    // When biometrics are available the switch starts checked. Otherwise the view
                    // keeps its layout state, and its isChecked value is still read after
                    // registration.
                    it.isChecked = true
                }
            }
        }
    }

    override fun getStepId(): RegistrationStep = RegistrationStep.SECURITY_FRAGMENT

    /**
     * Each write is skipped when no model has been set. The password comes from the first field
     * only, and the confirmation field is checked by its validator. A question chooser with no
     * value gives a null secretQuestion.
     */
    override fun gatherData() {

        model?.also {
            it.secretQuestion = questionChooser.value?.toString()
        }

        model?.also {
            it.secretAnswer = secretAnswer.text?.toString()
        }

        model?.also {
            it.password = password.text.toString()
        }
    }

    override fun getStepName(): Int = R.string.security_step_name

    override fun setModel(registrationInfoModel: RegistrationInfoModel) {
        model = registrationInfoModel
    }

    override fun getControllerActivity(): RegistrationActivity = activity as RegistrationActivity

    /**
     * Initializes the form with fields validators.
     */
    private fun initForm() {
        form.apply {
            addMandatoryField(password, true, passwordValidator())
            // The confirmation field's validator is given the first password view to compare
            // against.
            addMandatoryField(reenterPassword, true, MatchingPinsValidator(password))
        }
    }

    private fun configureSecretQuestion() {
        // The secret question fields are always hidden, whatever the app config says
        appConfig.isSecretQuestionEnabled

        questionChooser.visibility = View.GONE
        secretAnswer.visibility = View.GONE
    }

    private fun initSecretQuestionView() {
        questionChooser.setChooserArrowVisibility(true)

        questionChooser.setWidgetListener(object : FloatingLabelItemChooser.OnWidgetEventListener<SecretQuestion> {
            override fun onShowItemChooser(chooser: FloatingLabelItemChooser<SecretQuestion>) {
                questionPopup.show()
            }
        })

        questionPopup.setOnQuestionSelectedListener(object : SecretQuestionInputPopup.OnQuestionSelectedListener {
            override fun onSecretQuestionSelected(question: String?) {
                questionChooser.value = question?.let { SecretQuestion(it) }
                secretAnswer.also {
                    it.requestFocus()
                    AndroidUtils.setKeyboardVisible(activity, it, true)
                }
            }
        })
    }

    /**
     * Initializes the action which should be triggered when the form is submitted.
     */
    private fun initFormSubmitAction() {
        // gatherData runs before the request, so the model holds the current field values when
        // registerNewClient is called.
        form.addSubmitButton(confirmButton) {
            gatherData()
            doRegisterNewClient()
        }
    }

    /**
     * Send service call to register a new user.
     */
    private fun doRegisterNewClient() = controllerActivity.registerNewClient(object : DefaultCallback<RegisterNewClientResponseEntity>() {
        // Only success is overridden, and other outcomes use the DefaultCallback behaviour. The
        // biometric choice is saved first, the country id is passed only when a model exists, and
        // the step is completed in every case.
        override fun success(registerNewClientResponseEntity: Response<RegisterNewClientResponseEntity>) {

            viewModel.enableBiometric(biometric.isChecked)

            model?.run {
                viewModel.clientSuccessfullyRegistered(country.id)
            }

            controllerActivity.onStepComplete(stepId, null)
        }

    })

}
