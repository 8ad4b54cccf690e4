/*
 * A popup with a message and two buttons, whose layout is inflated into the base popup's content
 * view. Callers assign the two listener properties, and each setter attaches a click handler to
 * its button that calls the listener with this popup and then hides it. Setting the message fills
 * the text view and then calls show() on it.
 */
package org.dorvorix.core.clean.feature.ui.view.popup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import org.dorvorix.base.extension.show
import org.dorvorix.core.R
import org.dorvorix.core.views.popup.Popup
import org.dorvorix.core.views.popup.PopupVariant

class EngageTopupWithBankPopup : Popup {
    private val topupBankButton: Button
    private val doneButton: Button
    private val messageTextView: TextView
    /**
     * The default value is never attached to the button, because an initializer does not run the
     * setter, so a tap does nothing until a listener is assigned.
     */
    var topupBankClickListener: (EngageTopupWithBankPopup) -> Unit = {}
        set(listener) {
            field = listener
            topupBankButton.setOnClickListener {
                listener(this)
                hide()
            }
        }
    var doneClickListener: (EngageTopupWithBankPopup) -> Unit = {}
        set(listener) {
            field = listener
            doneButton.setOnClickListener {
                listener(this)
                hide()
            }
        }

    constructor(context: Context)
            : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        // When a parent is given, inflate returns that parent, so the lookups below search within
        // the content view.
        val root = View.inflate(context, R.layout.popup_ehgage_topup_bank, contentRootView)

        topupBankButton = root.findViewById(R.id.topupBankButton)
        doneButton = root.findViewById(R.id.doneButton)

        messageTextView = root.findViewById(R.id.message)

        setVariant(PopupVariant.NO_BUTTON)
        setCaption(R.string.notification)
    }

    var message: String
        get() {
            return messageTextView.text.toString()
        }
        set(message) {
            messageTextView.text = message
            messageTextView.show()
        }
}
