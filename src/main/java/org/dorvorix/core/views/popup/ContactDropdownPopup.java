/*
 * A contact dropdown popup that also shows a message line. It registers itself as the dropdown's
 * keyboard listener and hides the message while the soft keyboard is shown, then brings it back
 * when the keyboard goes away.
 */
package org.dorvorix.core.views.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.DropdownWithCustomItemPopup;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.ContactData;

public class ContactDropdownPopup extends DropdownWithCustomItemPopup<ContactData> implements DropdownWithCustomItemPopup.KeyboardShowListener {

    private TextView messageView;
    private String message;

    public ContactDropdownPopup(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes, IListItemBinder filterOptionBinder,
                                int layout, int viewType, IListItemBinder<ContactData, IListItemHolder> itemProcessor,
                                String message) {
        super(context, attrs, defStyleAttr, defStyleRes, filterOptionBinder, layout, viewType, itemProcessor);
        // The lookup runs after the super constructor has built the view tree, and before
        // setMessage, which writes into this view.
        messageView = (TextView) findViewById(R.id.popup_message);
        setKeyboardShowListener(this);
        setMessage(message);
    }

    public void setMessage(String message) {
        this.message = message;
        messageView.setText(this.message);
    }

    @Override
    public void isKeyboardShown(boolean shown) {
        // GONE rather than INVISIBLE gives up the message's space while the keyboard is up.
        messageView.setVisibility(shown ? View.GONE : View.VISIBLE);
    }
}
