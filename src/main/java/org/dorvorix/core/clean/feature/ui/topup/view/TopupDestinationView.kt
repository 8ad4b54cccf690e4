/*
 * A compound destination picker that inflates its own layout and switches between two modes,
 * choosing an existing account from a dropdown or showing a create-account button. Assigning
 * `state` updates the header title, the dropdown visibility and the button visibility together.
 * Account list, selection and selection listeners pass straight through to the dropdown. The init
 * block must inflate before `applyAttributes`, because that method's final `state` assignment
 * looks up the child views.
 */
package org.dorvorix.core.clean.feature.ui.topup.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.not
import org.dorvorix.core.R
import org.dorvorix.core.components.dropdown.account.BalanceAccountDropdown
import org.dorvorix.core.model.move_funds.AccountWrapper
import org.dorvorix.core.views.popup.SectionHeader

class TopupDestinationView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  companion object {
    /**
     * Read as an index into `State.values()`, so 0 picks SELECT_ACCOUNT when the layout gives no
     * state attribute.
     */
    private const val DEFAULT_STATE = 0;
  }

  /**
   * Resolved on first access, which happens in `applyAttributes` after inflation, so the lookup
   * finds the inflated child.
   */
  val accountDropdown: BalanceAccountDropdown by lazy { findViewById(R.id.destinationAccount) }

  /**
   * Both header texts stay empty until `applyAttributes` fills them, and the `state` setter reads
   * them on each change.
   */
  private var selectDestinationHeaderText: String = String.empty()
  private var createDestinationHeaderText: String = String.empty()

  /**
   * The initializer stores the value without running the custom setter, so the views are first
   * synced by the assignment in `applyAttributes`.
   */
  var state: State = State.SELECT_ACCOUNT
    set(value) {
      field = value
      val isSelectAccountState = value == State.SELECT_ACCOUNT
      findViewById<SectionHeader>(R.id.destinationHeader)
          .setTitleText(if (isSelectAccountState) selectDestinationHeaderText else createDestinationHeaderText)
      accountDropdown.visibility = if (isSelectAccountState) View.VISIBLE else View.GONE
      // The create button is shown only outside the account selection state
      findViewById<Button>(R.id.createAccount)
          .visibility = if (not(isSelectAccountState)) View.VISIBLE else View.GONE
    }

  init {
    inflate(context, R.layout.view_topup_destination, this)
    applyAttributes(attrs, defStyleAttr)
  }

  fun setAccounts(accounts: List<AccountWrapper>) {
    accountDropdown.setItemList(accounts)
  }

  /**
   * `triggerListeners` is passed unchanged to the dropdown and defaults to false.
   */
  fun selectAccount(account: AccountWrapper?, triggerListeners: Boolean = false) {
    accountDropdown.setSelectedItem(account, triggerListeners)
  }

  fun getSelectedAccount(): AccountWrapper? = accountDropdown.getSelectedItem()

  fun addOnAccountSelectedListener(listener: (AccountWrapper) -> Unit) {
    accountDropdown.addOnSelectedItemChangedListener(listener)
  }

  fun removeOnAccountSelectedListener(listener: (AccountWrapper) -> Unit) {
    accountDropdown.removeOnSelectedItemChangedListener(listener)
  }

  /**
   * Returns null when no view with the createAccount id exists, because of the safe call.
   */
  fun setCreateAccountButtonClickListener(listener: (View) -> Unit): Unit? =
      findViewById<Button>(R.id.createAccount)?.setOnClickListener { listener(it) }

  fun setCreateAccountButtonText(text: String): Unit? =
      findViewById<Button>(R.id.createAccount)?.setText(text)

  fun setCreateAccountButtonText(resId: Int): Unit? =
      findViewById<Button>(R.id.createAccount)?.setText(resId)

  private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopupDestinationView, defStyleAttr, 0)

    try {
      // A missing attribute gives null, which is replaced by an empty title.
      selectDestinationHeaderText = typedArray.getString(R.styleable.TopupDestinationView_destination_select_header)
          ?: ""
      createDestinationHeaderText = typedArray.getString(R.styleable.TopupDestinationView_destination_create_header)
          ?: ""
      accountDropdown.setCaption(typedArray.getString(R.styleable.TopupDestinationView_destination_popup_header) ?: "")
      // The header texts above must be set first, because this assignment runs the setter that
      // shows one of them; 1 maps to CREATE_ACCOUNT.
      state = State.values()[typedArray.getInteger(R.styleable.TopupDestinationView_destination_state, DEFAULT_STATE)]
    } finally {
      // Runs even if reading an attribute throws.
      typedArray.recycle()
    }
  }

  enum class State {
    SELECT_ACCOUNT,
    CREATE_ACCOUNT

  }
}
