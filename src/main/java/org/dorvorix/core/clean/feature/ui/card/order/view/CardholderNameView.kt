/*
 * A cardholder-name section for a card order, with a no-name checkbox, a note and a fee block. The
 * last name passed to the name setter is kept apart from the edit field, which shows an empty
 * value while the card is anonymous. Toggling the checkbox swaps between the two through the
 * onNoNameCheckBoxCheckChanged hook. XML attributes are read once during init. Padding given to
 * the view is moved onto its children, and the note's top margin follows the checkbox visibility.
 */
package org.dorvorix.core.clean.feature.ui.card.order.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.getDimensionPX
import org.dorvorix.base.extension.marginBottom
import org.dorvorix.base.extension.marginEnd
import org.dorvorix.base.extension.marginStart
import org.dorvorix.base.extension.safeGetString
import org.dorvorix.base.extension.setMarginBottom
import org.dorvorix.base.extension.setMarginEnd
import org.dorvorix.base.extension.setMarginStart
import org.dorvorix.base.extension.setMarginTop
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.card.order.model.CardFeePresentation
import org.dorvorix.core.databinding.ViewCardholderNameBinding

class CardholderNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCardholderNameBinding.inflate(LayoutInflater.from(context), this, true)
    private val nameEditText = binding.name
    private val noteTextView = binding.note
    private val cardFee = binding.cardFee
    private val anonymousCardCheckbox = binding.noNameCardCheckbox

    /**
     * The value most recently given to the name setter, restored into the field when the hook
     * returns false. The name getter reads the field instead, so it returns empty while the card
     * is anonymous.
     */
    private var _cardholder: CharSequence = String.empty()

    init {
        // Attributes are applied before the listener exists, so an anonymous flag from XML does
        // not run the hook. Name is assigned after isAnonymous, so its setter already blanks the
        // field.
        applyAttributes(attrs, defStyleAttr)

        // With the default hook, checking clears the field and unchecking restores _cardholder.
        // For example, after name = "Ann", checking shows "" and unchecking shows "Ann" again.
        anonymousCardCheckbox.setOnCheckedChangeListener { _, isChecked ->
            nameEditText.value =
                if (onNoNameCheckBoxCheckChanged(isChecked)) String.empty()
                else _cardholder
        }
    }

    var label: String
        get() = nameEditText.labelText?.toString() ?: ""
        set(label) {
            nameEditText.labelText = label
        }
    var name: CharSequence
        get() = nameEditText.value ?: String.empty()
        set(value) {
            _cardholder = value
            // While anonymous, the name is stored for later but the field stays empty.
            nameEditText.value = if (isAnonymous) String.empty() else value
        }
    var note: CharSequence
        get() = noteTextView.text ?: String.empty()
        set(value) {
            noteTextView.text = value
        }
    var orderingCardFee: CardFeePresentation
        get() = cardFee.orderingFee
        set(value) {
            cardFee.orderingFee = value
        }
    var monthlyCardFee: CardFeePresentation
        get() = cardFee.monthlyFee
        set(value) {
            cardFee.monthlyFee = value
        }
    var isAnonymous: Boolean
        get() = anonymousCardCheckbox.isChecked
        set(value) {
            anonymousCardCheckbox.isChecked = value
        }
    var isNoNameCardVisible: Boolean
        get() = anonymousCardCheckbox.visibility == View.VISIBLE
        set(value) {
            anonymousCardCheckbox.visibility = if (value) View.VISIBLE else View.GONE
            // Keeps the note's top margin in step with the new checkbox visibility.
            configureNoteMargins(value)
        }
    var isReadOnly: Boolean
        get() = nameEditText.isReadOnly
        set(value) {
            nameEditText.isReadOnly = value
        }
    /**
     * Runs on every checkbox change with the new state, and its result decides whether the field
     * is blanked. A replacement can therefore keep the name visible even when checked.
     */
    var onNoNameCheckBoxCheckChanged: (Boolean) -> Boolean = { it }

    companion object {
        private const val MAX_HOLDER_NAME_LENGTH = 21

        internal const val DEFAULT_IS_NO_NAME_CARD = false
        internal const val DEFAULT_IS_READ_ONLY = false
        internal const val DEFAULT_NO_NAME_CARD_CHECKBOX_VISIBILITY = View.VISIBLE
    }

    // The view's own padding is moved onto the children as margins and insets
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(0, 0, 0, 0)
        cardFee.setMarginTop(top)
        cardFee.setMarginStart(left)
        cardFee.setMarginEnd(right)
        binding.cardholderNameContainer.setMarginStart(left)
        binding.cardholderNameContainer.setMarginEnd(right)
        anonymousCardCheckbox.insetStart = left
        anonymousCardCheckbox.insetEnd = right
        noteTextView.setMarginStart(left)
        noteTextView.setMarginEnd(right)
        noteTextView.setMarginBottom(bottom)
        // Runs last because configureNoteMargins copies the note's current side and bottom
        // margins, so the values set just above are kept.
        configureNoteMargins(isNoNameCardVisible)
    }

    // region Helper

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.CardholderNameView, defStyleAttr, 0)

        isAnonymous =
            a.getBoolean(R.styleable.CardholderNameView_cardholder_isNoName, DEFAULT_IS_NO_NAME_CARD)
        isReadOnly =
            a.getBoolean(R.styleable.CardholderNameView_cardholder_isReadOnly, DEFAULT_IS_READ_ONLY)
        // A missing resource id falls back to -1, which is passed on to safeGetString.
        label =
            context.safeGetString(a.getResourceId(R.styleable.CardholderNameView_cardholder_labelText,
                -1))
        name = context.safeGetString(a.getResourceId(R.styleable.CardholderNameView_cardholder_name,
            -1))

        // The 21-character cap is attached only after the XML name has been assigned.
        nameEditText.addInputFilters(InputFilter.LengthFilter(MAX_HOLDER_NAME_LENGTH))

        // The raw integer is used directly as a View visibility, so the attribute must hold one of
        // those constants.
        val visibility = a.getInteger(R.styleable.CardholderNameView_cardholder_noNameCheckboxVisibility,
            DEFAULT_NO_NAME_CARD_CHECKBOX_VISIBILITY)
        anonymousCardCheckbox.visibility = visibility
        configureNoteMargins(visibility == VISIBLE)

        // Routes the XML padding through the override so it becomes child margins and insets.
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)

        a.recycle()
    }

    // The note only gets a top margin when the no-name checkbox above it is hidden
    private fun configureNoteMargins(isNoNameCardVisible: Boolean) {
        val context = noteTextView.context
        val noCheckBoxTopMargin = context.getDimensionPX(R.dimen.margin_thin)
        // The cast throws a ClassCastException if the note's parent does not use
        // LinearLayout.LayoutParams.
        val layoutParams = noteTextView.layoutParams as LayoutParams
        // Only the top margin changes. A visible checkbox gives 0, while a hidden one gives the
        // pixel size of margin_thin.
        layoutParams.setMargins(noteTextView.marginStart,
            if (isNoNameCardVisible) 0 else noCheckBoxTopMargin,
            noteTextView.marginEnd,
            noteTextView.marginBottom)
    }

    // endregion

}
