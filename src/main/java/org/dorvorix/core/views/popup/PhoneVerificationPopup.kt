package org.dorvorix.core.views.popup

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.dorvorix.core.clean.base.extension.setValueIfChanged
import org.dorvorix.core.clean.base.extension.view.onInput
import org.dorvorix.core.databinding.SmsVerificationPopupContentBinding
import org.dorvorix.core.form.Form

class PhoneVerificationPopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Popup(context, attrs, defStyle) {

    /**
     * Form holds the verification field as a mandatory field, plus the submit button and cancel
     * button that build registers.
     */
    private val form= Form(context)
    /**
     * The countdown runs on the main thread, so it can change button captions directly; all its
     * children are cancelled when the popup hides.
     */
    private val coroutineScope= CoroutineScope(Dispatchers.Main.immediate)

    /**
     * The content layout is inflated straight into the popup's contentRootView, so the code field
     * and body text sit inside the popup's body.
     */
    private val binding = SmsVerificationPopupContentBinding.inflate(LayoutInflater.from(context), contentRootView, true)

    init{
        initViews()
    }

    /**
     * Returns an empty string when the field holds no value, so callers never get null.
     */
    fun getToken() = binding.verificationCode.value?.toString() ?: ""
    fun setToken(v: String) { binding.verificationCode.setValueIfChanged(v) }
    
    fun getMessage() = binding.smsVerificationBodyText.text?.toString()?:""
    fun setMessage(v: String) { binding.smsVerificationBodyText.text= v }


    private fun initViews() {
        // Masks the typed code in the same way as a password field.
        binding.verificationCode.setInputWidgetTransformationMethod(PasswordTransformationMethod.getInstance())
        setPopupAnimationListener(object : PopupAnimationAadapter() {
            // Input starts only once the show animation has finished.
            override fun onAfterShowPopup() {
                binding.verificationCode.startInput()
            }

            override fun onAfterHidePopup() {
                // A hidden popup is not shown again, so its countdown ends with it.
                coroutineScope.coroutineContext.cancelChildren()
            }
        })
    }

    companion object {
        /**
         * Lets callers write PhoneVerificationPopup(context) { timeoutMillis = 30_000;
         * confirmAction = { ... } }. The lambda configures a Builder, and the built popup is
         * returned.
         */
        operator fun invoke(context: Context, block: Builder.() -> Unit)=
            Builder(context).apply(block).build(context)
    }

    class Builder(context: Context) {
        var confirmButtonText: String = context.getString(org.dorvorix.core.R.string.button_confirm)
        var confirmAction: () -> Unit = {}

        var cancelButtonText: String = context.getString(org.dorvorix.core.R.string.button_cancel)
        var cancelAction: () -> Unit = {}

        var retryButtonText: String = context.getString(org.dorvorix.core.R.string.button_resend_sms)
        var retryAction: () -> Unit = {}

        var messageText: String = context.getString(org.dorvorix.core.R.string.verification_code_sent_text)

        /**
         * The default Long.MAX_VALUE keeps the delay below from finishing in practice, so button 1
         * stays a cancel button unless a shorter timeout is set.
         */
        var timeoutMillis: Long = Long.MAX_VALUE

        var onInput: (String) -> Unit = {}

        fun build(context: Context): PhoneVerificationPopup = PhoneVerificationPopup(context).apply {
            setVariant(PopupVariant.DOUBLE_BUTTON)
            setCaption(org.dorvorix.core.R.string.confirm_sms_title)
            setButton1Caption(cancelButtonText)
            setButton2Caption(confirmButtonText)
            setMessage(messageText)

            // Each input change is passed on as a string, with null turned into an empty string.
            binding.verificationCode.onInput {
                onInput.invoke(it?.toString()?:"")
            }
            form.addMandatoryField(binding.verificationCode)

            getButton1().setOnClickListener { cancelAction() }
            form.addSubmitButton(getButton2()) {
                confirmAction()
            }

            // Once laid out, button 1 cancels; after the timeout it turns into a resend button
            var countdownJob: Job? = null
            // Keeps a reference to the popup, because inside the anonymous listener below, this
            // means the listener.
            val popup= this
            // If the view is already laid out with no layout pending, no layout change may ever
            // arrive, so the countdown is set up at once.
            if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
                setButton1Caption(cancelButtonText)
                form.addCancelButton(getButton1()) {
                    cancelAction()
                }
                // Cancels any earlier countdown so that only one timer drives button 1.
                countdownJob?.cancel()
                // For example, with timeoutMillis = 60000, after 60 s button 1 shows
                // retryButtonText and a click calls retryAction instead of cancelAction. Hiding
                // the popup first cancels this job.
                countdownJob = coroutineScope.launch {
                    delay(timeoutMillis)
                    setButton1Caption(retryButtonText)
                    getButton1().setOnClickListener { retryAction() }
                    countdownJob = null
                }
            } else {
                // Otherwise, setup waits for the first layout pass.
                this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so later layout changes do not
                        // restart the countdown or register the cancel button again.
                        view.removeOnLayoutChangeListener(this)
                        setButton1Caption(cancelButtonText)
                        form.addCancelButton(popup.getButton1()) {
                            cancelAction()
                        }
                        countdownJob?.cancel()
                        // Same timer as in the already-laid-out branch. When it completes, it
                        // clears countdownJob.
                        countdownJob= coroutineScope.launch {
                            delay(timeoutMillis)
                            setButton1Caption(retryButtonText)
                            popup.getButton1().setOnClickListener { retryAction() }
                            countdownJob= null
                        }
                    }
                })
            }
        }

    }
}
