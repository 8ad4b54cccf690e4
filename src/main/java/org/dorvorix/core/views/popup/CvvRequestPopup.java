/*
 * A two-button popup asking for a card CVV in one field, which a Form tracks as mandatory. An
 * animation listener starts input on the field once the popup has finished showing and ends it
 * after the popup hides. Callers read the entry with getCvv and can check it through getForm.
 */
package org.dorvorix.core.views.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.form.Form;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public class CvvRequestPopup extends Popup {
    private FloatingLabelEditText cvvEditText;
    private TextView messageTextView;
    private Form form;

    public CvvRequestPopup(Context context) {
        this(context, null, 0);
    }

    public CvvRequestPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CvvRequestPopup(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The content is inflated before the form is built, because the form needs cvvEditText.
        layoutContent();

        // configure form
        form = new Form(context);
        // No validator is given here, only the mandatory requirement.
        form.addMandatoryField(cvvEditText);

        setVariant(PopupVariant.DOUBLE_BUTTON);
        setCaption(R.string.notification);

        setButton1Caption(R.string.button_cancel);
        setButton2Caption(R.string.button_confirm);
        // Confirm starts enabled whatever the field holds, so checking the CVV is left to the
        // caller through the form.
        getButton2().setEnabled(true);

        setPopupAnimationListener(new PopupAnimationListener() {
            @Override
            public void onAfterShowPopup() {
                // Input starts only after the show animation ends, not when show is requested.
                cvvEditText.startInput();
            }

            @Override
            public void onAfterHidePopup() {
                cvvEditText.endInput(false);
            }
        });
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        super.init(context, attrs, defStyleAttr);
    }

    private void layoutContent() {
        final View contentView = inflate(
                getContext(),
                R.layout.cvv_request_popup_content,
                getContentRootView());

        cvvEditText = (FloatingLabelEditText) contentView.findViewById(R.id.cvv_request_popup_value);
        messageTextView = (TextView) contentView.findViewById(R.id.cvv_request_popup_message_text);
    }

    public String getCvv() {
        return cvvEditText.getValue().toString();
    }

    public void setMessageText(int resourceId) {
        // The string resource is resolved first, then the String overload is used.
        setMessageText(getResources().getString(resourceId));
    }

    public void setMessageText(String message){
        messageTextView.setText(message);
    }

    public Form getForm() {
        return form;
    }
}
