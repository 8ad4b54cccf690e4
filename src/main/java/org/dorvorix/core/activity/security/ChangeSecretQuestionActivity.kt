/*
 * Lets the user pick a new secret question and answer and send them to the server. onCreate sets
 * the layout, then wires the views, the form with its two mandatory fields and submit action, the
 * chooser listener that opens the popup, and the popup itself. Tapping the chooser shows the
 * popup, and the picked text becomes the chooser value. Submitting builds a request with the new
 * question and answer and sends the answer held by SecretAnswerVerificationManager,
 * Base64-encoded. On success it stores the question in the profile model, clears the manager's
 * answer and closes.
 */
package org.dorvorix.core.activity.security

import android.os.Bundle
import android.text.InputType
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.BaseToolbarActivity
import org.dorvorix.core.api.Api
import org.dorvorix.core.api.DefaultCallback
import org.dorvorix.core.api.entity.ChangeSecretAnswerRequestEntity
import org.dorvorix.core.managers.SecretAnswerVerificationManager
import org.dorvorix.core.model.SecretQuestion
import org.dorvorix.core.utils.AndroidUtils
import org.dorvorix.core.utils.StringUtils
import org.dorvorix.core.views.popup.SecretQuestionInputPopup
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText
import org.dorvorix.widget.floatinglabel.itemchooser.FloatingLabelItemChooser
import retrofit2.Response

class ChangeSecretQuestionActivity : BaseToolbarActivity() {

    override fun getActivityLabel(): Int = R.string.change_secret_answer

    /**
     * Lazy, so the lookup first runs inside the init calls of onCreate, after setContentView; the
     * result is cached from then on.
     */
    private val secretQuestionChooser: FloatingLabelItemChooser<SecretQuestion>? by lazy {
        findViewById<FloatingLabelItemChooser<SecretQuestion>>(R.id.secretQuestionChooser)
    }

    /**
     * Read once, on first access in changeSecretAnswer, and cached, so later changes in the
     * manager are not seen by this screen.
     */
    private val secretAnswerText by lazy {
        SecretAnswerVerificationManager.getSecretAnswer()
    }

    /**
     * Created in initQuestionInputPopup; until then it is null and the chooser listener's safe
     * call does nothing.
     */
    private var secretQuestionInputPopup: SecretQuestionInputPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the init calls, since each of them looks up views in this layout.
        setContentView(R.layout.activity_change_secret_answer)
        initViews()
        initForm()
        setListenerForChooser()
        initQuestionInputPopup()
    }

    private fun initViews() {
        secretQuestionChooser?.setChooserArrowVisibility(true)
        findViewById<FloatingLabelEditText>(R.id.secretAnswer)
            ?.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
    }

    private fun initForm() {
        with(form) {
            addMandatoryField(secretQuestionChooser)
            addMandatoryField(findViewById<FloatingLabelEditText>(R.id.secretAnswer))
            // changeSecretAnswer runs only from this submit button. Its !! lookups rely on the
            // same views registered here.
            addSubmitButton(findViewById(R.id.confirmButton), ::changeSecretAnswer)
        }
    }

    private fun setListenerForChooser() {
        secretQuestionChooser?.setWidgetListener(object : FloatingLabelItemChooser.OnWidgetEventListener<SecretQuestion> {
            override fun onShowItemChooser(chooser: FloatingLabelItemChooser<SecretQuestion>) {
                secretQuestionInputPopup?.show()
            }
        })
    }

    private fun initQuestionInputPopup() {
        secretQuestionInputPopup = SecretQuestionInputPopup(this)
        secretQuestionInputPopup?.setOnQuestionSelectedListener(object : SecretQuestionInputPopup.OnQuestionSelectedListener {
            override fun onSecretQuestionSelected(question: String) {
                // An empty pick clears the chooser to null instead of holding an empty
                // SecretQuestion.
                secretQuestionChooser?.value = if (question.isEmpty()) null else SecretQuestion(question)
                findViewById<FloatingLabelEditText>(R.id.secretAnswer)?.requestFocus()
                // Focus moves first so the keyboard that opens types into the answer field.
                AndroidUtils.setKeyboardVisible(applicationContext, findViewById<FloatingLabelEditText>(R.id.secretAnswer), true)
            }
        })
    }

    private fun changeSecretAnswer() {
        val request = ChangeSecretAnswerRequestEntity().apply {
            secQuestion = secretQuestionChooser!!.value.toString()
            secAnswer = findViewById<FloatingLabelEditText>(R.id.secretAnswer)!!.value.toString()
        }

        // The answer from the manager travels as its own argument, apart from the request that
        // carries the new question and answer.
        val encodedSecretAnswer = StringUtils.encodeStringToBase64String(secretAnswerText)
        Api.get().changeSecretAnswer(encodedSecretAnswer, request).enqueue(object : DefaultCallback<Void>() {
            // Only success is handled here; other outcomes are left to DefaultCallback.
            override fun success(response: Response<Void>) {
                handleSecretQuestionChanged()
            }
        })
    }

    private fun handleSecretQuestionChanged() {
        val newQuestion = secretQuestionChooser!!.value.toString()
        ApplicationWrapper.getApp().profileInfoModel.secretQuestion = newQuestion

        // Cleared because the server now holds the new answer, so the stored one no longer
        // applies.
        SecretAnswerVerificationManager.resetSecretAnswer()

        finish()
    }
}
