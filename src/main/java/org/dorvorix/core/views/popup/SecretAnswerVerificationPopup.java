/*
 * Shows a popup in which the user types a secret answer, with Cancel and Confirm buttons. The
 * constructor inflates the content first and then registers the answer field as mandatory in a
 * Form, so callers can validate it through getForm() and read the typed text through
 * getAnswerText(). The question line stays hidden until setSecretQuestionText supplies a question.
 * The caller sets the body text, the field's error state and when the keyboard is dismissed.
 */
package org.dorvorix.core.views.popup;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.form.Form;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public class SecretAnswerVerificationPopup extends Popup {

    private Form form;
    private TextView questionText;
    private TextView messageText;
    private FloatingLabelEditText secretAnswerEditText;

    public SecretAnswerVerificationPopup(Context context) {
        this(context, null);
    }

    public SecretAnswerVerificationPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecretAnswerVerificationPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutContent();

        setCaption(R.string.confirm_secret_answer_title);
        setButton2Caption(R.string.button_confirm);
        setVariant(PopupVariant.DOUBLE_BUTTON);
        setButton1Caption(R.string.button_cancel);
        
        // The Form is built after layoutContent because addMandatoryField needs the answer field
        // that layoutContent assigns; built earlier, it would be given null.
        form = new Form(context);
        form.addMandatoryField(secretAnswerEditText);
    }

    private void layoutContent() {
        View content = inflate(getContext(), R.layout.secret_answer_verification_popup_content, getContentRootView());
        secretAnswerEditText = (FloatingLabelEditText) content.findViewById(R.id.answer_edit_text);
        // Combining TYPE_CLASS_TEXT with the password variation masks the answer as it is typed.
        secretAnswerEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        
        messageText = (TextView) content.findViewById(R.id.secret_answer_verification_body_text);
        
        questionText = (TextView) content.findViewById(R.id.secret_answer_verification_question_text);
        // The question line starts hidden, and only setSecretQuestionText makes it visible.
        questionText.setVisibility(View.GONE);
    }

    public String getAnswerText() {
        return secretAnswerEditText.getValue().toString();
    }
    
    public void setSecretQuestionText(String secretQuestion) {
        questionText.setVisibility(View.VISIBLE);
        questionText.setText(secretQuestion);
        // When a question is shown, the field's floating label switches to the answer label.
        secretAnswerEditText.setLabelText(getResources().getString(R.string.answerLabel));
    }

    public void setPopupBodyText(int resId) {
        messageText.setText(resId);
    }
    
    public void setPopupBodyText(String text) {
        messageText.setText(text);
    }
    
    public void setEditTextErrored(boolean isErrored) {
        secretAnswerEditText.setWidgetErroredState(isErrored);
    }

    public Form getForm() {
        return form;
    }
    
    public void hideKeyboard() {
        Context context = secretAnswerEditText.getContext();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the call that hides the keyboard is skipped in that
        // case rather than throwing.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(secretAnswerEditText.getWindowToken(), 0);
        }
    }

}
