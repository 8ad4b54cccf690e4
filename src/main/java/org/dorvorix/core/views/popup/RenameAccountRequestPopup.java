/*
 * Two-button popup for renaming an account. It inflates a name field and a clear button into the
 * popup's content area and registers the field as mandatory in a Form, which the caller retrieves
 * with getForm to validate before it uses getAccountName. The Cancel and Confirm captions are set
 * here, but button actions are left to whoever shows the popup.
 */
package org.dorvorix.core.views.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import org.dorvorix.core.R;
import org.dorvorix.core.form.Form;
import org.dorvorix.ui.listener.ClickListenerWrapper;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public class RenameAccountRequestPopup  extends Popup {
    private FloatingLabelEditText accountNameEditText;
    private ImageButton clearNameButton;
    private Form form;

    public RenameAccountRequestPopup(Context context) {
        this(context, null, 0);
    }

    public RenameAccountRequestPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenameAccountRequestPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must come before the Form is created, because addMandatoryField needs the edit text that
        // layoutContent looks up.
        layoutContent();
        form = new Form(context);
        form.addMandatoryField(accountNameEditText);

        setVariant(PopupVariant.DOUBLE_BUTTON);

        setCaption(R.string.rename_account);
        setButton1Caption(R.string.button_cancel);
        setButton2Caption(R.string.button_confirm);

        // Clearing sets an empty value rather than null, so getAccountName returns an empty string
        // afterwards.
        clearNameButton.setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                accountNameEditText.setValue("");
            }
        });
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        super.init(context, attrs, defStyleAttr);

    }

    private void layoutContent() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates straight into the base popup's content root, so the returned view is that root
        // and the ids are looked up inside it.
        View rootView = inflater.inflate(R.layout.rename_account_request_popup_content, this.getContentRootView());
        this.accountNameEditText = rootView.findViewById(R.id.account_name_edit);
        this.clearNameButton = rootView.findViewById(R.id.clear_button);
    }

    public Form getForm() {
        return form;
    }

    public void setAccountName(String name) {
        this.accountNameEditText.setValue(name);
    }

    public String getAccountName() {
        return this.accountNameEditText.getValue().toString();
    }
}
