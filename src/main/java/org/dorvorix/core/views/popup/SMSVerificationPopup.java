/*
 * Popup that asks for an SMS verification code in a masked field, registered as mandatory in a
 * Form so callers can validate it before reading getCode. It replaces the base buttons with its
 * own layout, exposes the first button as a CountdownButton, and starts input on the code field
 * once the show animation finishes. The body text is set by the caller through
 * setVerificationBodyText.
 */
package org.dorvorix.core.views.popup;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.views.CountdownButton;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public class SMSVerificationPopup extends Popup {

    private TextView verificationBodyTextView;
    private FloatingLabelEditText verificationCodeEditText;
    private final Form form;

    public SMSVerificationPopup(Context context) {
        this(context, null);
    }

    public SMSVerificationPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SMSVerificationPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // layoutContent must run before setListeners and before the Form is built, because both
        // use the verificationCodeEditText it assigns.
        layoutContent();
        setListeners();
        form = new Form(context);
        form.addMandatoryField(verificationCodeEditText);
        setVariant(PopupVariant.DOUBLE_BUTTON);
        setCaption(R.string.confirm_sms_title);
        setButton2Caption(R.string.button_confirm);
        setButton1Caption(R.string.button_cancel);
    }

    /**
     * The cast holds only if the first button from sms_verification_popup_buttons is a
     * CountdownButton; any other view type throws ClassCastException here.
     */
    @Override
    public CountdownButton getButton1() {
        return (CountdownButton) super.getButton1();
    }

    private void layoutContent() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.sms_verification_popup_content, this.getContentRootView());
        verificationBodyTextView = rootView.findViewById(R.id.sms_verification_body_text);
        verificationCodeEditText = rootView.findViewById(R.id.verification_code);
        // Masks the typed code the way a password field does.
        verificationCodeEditText.setInputWidgetTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setVerificationBodyText(String bodyText){
        verificationBodyTextView.setText(bodyText);
    }

    public String getCode() {
        return verificationCodeEditText.getValue().toString();
    }

    public Form getForm() {
        return form;
    }

    private void setListeners() {
        // Waits for the show animation to end before starting input, so the field is fully on
        // screen at that point.
        this.setPopupAnimationListener(new PopupAnimationAadapter() {
            @Override
            public void onAfterShowPopup() {
                verificationCodeEditText.startInput();
            }
        });
    }

    @Override
    protected void initButtons() {
        // Clears the base buttons before inflating the SMS-specific layout, then runs the base
        // setup once the new views are in place.
        getButtonsRootView().removeAllViews();
        LayoutInflater.from(getContext()).
                inflate(R.layout.sms_verification_popup_buttons, getButtonsRootView());
        super.initButtons();
    }

    public FloatingLabelEditText getVerificationCodeEditText() {
        return verificationCodeEditText;
    }
}
