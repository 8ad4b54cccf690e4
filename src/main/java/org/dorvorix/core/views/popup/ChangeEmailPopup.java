/*
 * A two-button popup for editing an email address, prefilled from the application's profile model.
 * The confirm button is enabled only while the text matches Android's email address pattern. The
 * constructors inflate the content first and configure the caption, buttons and text watcher
 * second, because that configuration reads the edit text. Cancel hides the popup. This class sets
 * no listener on the confirm button, so a caller attaches one with setConfirmButtonListener and
 * reads the edited value with getAnswerText.
 */
package org.dorvorix.core.views.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public class ChangeEmailPopup extends Popup {
    private FloatingLabelEditText emailEditText;
    private TextView messageText;

    public ChangeEmailPopup(final Context context) {
        this(context, null);
    }

    public ChangeEmailPopup(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeEmailPopup(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // layoutContent must run first: configurePopupView reads emailEditText and would hit a
        // null field if the order were swapped.
        layoutContent();
        configurePopupView();
    }

    private void layoutContent() {
        final View contentView = inflate(
                getContext(),
                R.layout.change_email_popup,
                getContentRootView());
        emailEditText = (FloatingLabelEditText) contentView.findViewById(R.id.email_answer_edit_text);
        emailEditText.setLabelText(R.string.email);
        // The prefilled value is what the first validation in configurePopupView checks.
        emailEditText.setValue(ApplicationWrapper.getApp().getProfileInfoModel().getEmail());
        messageText = (TextView) contentView.findViewById(R.id.change_email_text_body);
    }

    private void configurePopupView() {
        setCaption(R.string.popup_caption_secure_confirmation);
        setVariant(PopupVariant.DOUBLE_BUTTON);

        setButton1Caption(R.string.button_cancel);
        getButton1().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeEmailPopup.this.hide();
            }
        });

        setButton2Caption(R.string.button_confirm);

        // Configure confirm button initial state
        configureConfirmButton(getAnswerText());
        // The watcher is added after the initial check, so the prefill itself is validated once,
        // explicitly, rather than through the watcher.
        configureEmailWatcher();
    }

    private boolean isValidEmail(CharSequence target) {
        return (target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    public String getAnswerText() {
        return emailEditText.getValue().toString();
    }

    /**
     * Overrides listener to configure to apply another behavior on confirm button click.
     *
     * @param listener to assign
     */
    public void setConfirmButtonListener(OnClickListener listener) {
        // This replaces whatever click listener button 2 had. The class sets none on the confirm
        // button itself.
        getButton2().setOnClickListener(listener);
    }


    private void configureEmailWatcher() {
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-validation runs after every edit, deletions included, so the button and error
                // state follow the current text.
                configureConfirmButton(s);
            }
        });
    }

    /**
     * Both flags come from the same check, so they are always opposite: valid text gives an
     * enabled button and no error, and invalid text gives a disabled button with the field
     * errored. An empty stored email therefore opens with confirm disabled.
     */
    private void configureConfirmButton(String inputText) {
        getButton2().setEnabled(isValidEmail(inputText));
        emailEditText.setWidgetErroredState(!isValidEmail(inputText));
    }

    /**
     * This adapter lets the watcher's Editable go through the String overload.
     */
    private void configureConfirmButton(Editable s) {
        configureConfirmButton(s.toString());
    }

    public void setMessageText(String text) {
        messageText.setText(text);
    }
}
