/*
 * Compound view for choosing a top-up source: either a dropdown of accounts with an add-card
 * button, or an embedded add-card form. The state setter decides what is visible and is re-run
 * whenever accounts changes, since visibility depends on both. The initial state comes from the
 * source_state XML attribute, used as an index into State.
 */
package org.dorvorix.core.clean.feature.ui.topup.card.view

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import org.dorvorix.base.extension.not
import org.dorvorix.core.R
import org.dorvorix.core.databinding.ViewTopupSourceBinding
import org.dorvorix.core.model.move_funds.AccountWrapper

class TopupSourceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Index into State.values(), so 1 means ADD_CARD.
         */
        private const val DEFAULT_STATE = 1
    }

    enum class State {
        SELECT_CARD,
        ADD_CARD
    }

    private var _binding: ViewTopupSourceBinding? = null
    val binding: ViewTopupSourceBinding
        get() = _binding!!

    var accounts: List<AccountWrapper> = emptyList()
        set(value) {
            field = value
            binding.accountDropdown.setItemList(value)
            // Self-assignment re-runs the state setter so visibility follows the new list.
            state = state
        }

    var state: State = State.ADD_CARD
        set(value) {
            field = value

            // addMode is true only for SELECT_CARD, which shows header, dropdown and button and
            // hides the form; ADD_CARD with no accounts leaves only the form, and ADD_CARD with
            // accounts also shows header and dropdown.
            val addMode = value == State.SELECT_CARD

            binding.header.isVisible =
                accounts.isNotEmpty() || addMode

            binding.accountDropdown.isVisible =
                accounts.isNotEmpty() || addMode

            binding.addCardButton.isVisible =
                addMode

            binding.addCardView.isVisible =
                not(addMode)
        }

    val selectedAccount: AccountWrapper?
        get() = binding.accountDropdown.selectedItem

    init {
        _binding = ViewTopupSourceBinding.inflate(LayoutInflater.from(context), this)
        context.obtainStyledAttributes(
            attrs,
            R.styleable.TopupSourceView,
            defStyleAttr,
            0
        ).apply {
            try {
                binding.header.setTitleText(
                    getString(R.styleable.TopupSourceView_header) ?: ""
                )
                // Without the attribute DEFAULT_STATE is used; a value outside 0..1 throws
                // ArrayIndexOutOfBoundsException.
                state = State.values()[getInteger(
                    R.styleable.TopupSourceView_source_state,
                    DEFAULT_STATE
                )]
            } finally {
                recycle()
            }
        }

        binding.accountDropdown.setSelectedItemLabel(R.string.select_card)

        layoutTransition = LayoutTransition()
    }

    fun onDestroyView() {
        // The nested view goes first, because reaching addCardView needs this binding still set.
        binding.addCardView.onDestroyView()
        _binding = null
    }

    fun setSelectedAccount(account: AccountWrapper?) {
        selectAccount(account)
    }

    /**
     * setSelectedAccount always passes false, so its selection fires no selected-item listeners.
     */
    fun selectAccount(account: AccountWrapper?, triggerListeners: Boolean = false) {
        binding.accountDropdown.setSelectedItem(account, triggerListeners)
    }

    fun setAddCardClickListener(listener: (View) -> Unit) {
        binding.addCardButton.setOnClickListener(listener)
    }

    fun addOnAccountSelectedListener(listener: (AccountWrapper) -> Unit) {
        binding.accountDropdown.addOnSelectedItemChangedListener(listener)
    }

    fun removeOnAccountSelectedListener(listener: (AccountWrapper) -> Unit) {
        binding.accountDropdown.removeOnSelectedItemChangedListener(listener)
    }
}
