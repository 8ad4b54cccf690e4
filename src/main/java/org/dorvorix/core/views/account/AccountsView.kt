/*
 * A vertical list of accounts with a section header, an add button and a Google Pay button, built
 * from one layout and set up from XML attributes. Construction inflates the layout, applies the
 * attributes, then installs the subclass adapter, layout manager and decorations. Assigning
 * accounts submits the list to the RecyclerView's adapter and shows the header only when the list
 * is non-empty.
 */
package org.dorvorix.core.views.account

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.wallet.view.AccountsAdapter
import org.dorvorix.core.databinding.ViewAccountsBinding
import org.dorvorix.core.views.AddButton
import org.dorvorix.core.views.gpay.GooglePayButton
import org.dorvorix.core.views.popup.SectionHeader
import org.dorvorix.ui.view.recycler.DividerItemDecoration
import org.dorvorix.ui.view.recycler.HeaderItemDecoration

abstract class AccountsView<T : Any> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var _binding: ViewAccountsBinding? = null
    val binding: ViewAccountsBinding
        get() = _binding!!
    private lateinit var adapter: AccountsAdapter<T>
    /**
     * The observer takes the adapter from the RecyclerView rather than the field, and skips
     * submission while the binding is null. The initial empty list is not observed, so the header
     * keeps its layout visibility until the first assignment.
     */
    var accounts: List<T> by Delegates.observable(ArrayList()) { _, _, newValue ->
        _binding?.let {
            (it.rvAccountList.adapter as AccountsAdapter<T>).submitList(newValue)
        }
        setHeaderVisibility(newValue.isNotEmpty())
    }

    /**
     * initView must run first because the other two steps read binding. createAdapter is called
     * from here, before the subclass's own properties are initialised, so overrides must not
     * depend on them.
     */
    init {
        initView()
        obtainAndApplyAttrs(attrs)

        configureViews()
    }

    fun setAddToGpayButtonVisibility(visible: Boolean) {
        binding.googlePay.visibility = if (visible) VISIBLE else GONE
    }

    fun setAddButtonVisibility(visible: Boolean) {
        binding.buttonAddAccount.visibility = if (visible) VISIBLE else GONE
    }

    fun setHeaderVisibility(visible: Boolean) {
        binding.shListTitle.visibility = if (visible) VISIBLE else GONE
    }

    fun setAddButtonClickListener(clickListener: () -> Unit) {
        binding.buttonAddAccount.setOnClickListener { clickListener() }
    }

    /**
     * adapter is set in configureViews during construction, so it is ready once the view exists.
     */
    fun setItemClickListener(clickListener: (account: T) -> Unit) {
        adapter.clickListener = clickListener
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_accounts, this)
        _binding = ViewAccountsBinding.bind(this)
    }

    private fun configureViews() {
        binding.run {
            adapter = createAdapter()
            rvAccountList.adapter = adapter
            rvAccountList.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rvAccountList.addItemDecoration(DividerItemDecoration(context))
            rvAccountList.addItemDecoration(HeaderItemDecoration(R.dimen.margin_tiny))
        }
    }

    /**
     * Reads the title, the add-button caption and two visibility flags, both hidden by default,
     * and recycles the TypedArray before applying them.
     */
    private fun obtainAndApplyAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.AccountsView).apply {
            val title: String?
            val addButtonText: String?
            val accountButtonVisible: Boolean
            val addToGpayButtonVisible: Boolean

            try {
                title = getString(R.styleable.AccountsView_title)
                addButtonText = getString(R.styleable.AccountsView_addButtonText)
                accountButtonVisible =
                    getBoolean(R.styleable.AccountsView_addButtonVisible, false)
                addToGpayButtonVisible =
                    getBoolean(R.styleable.AccountsView_addToGpayVisible, false)
            } finally {
                recycle()
            }

            binding.shListTitle.setTitleText(title)
            setAddButtonText(addButtonText)
            setAddButtonVisibility(accountButtonVisible)
            setAddToGpayButtonVisibility(addToGpayButtonVisible)
        }
    }

    abstract fun createAdapter(): AccountsAdapter<T>

    /**
     * Writes through AddButton's exposed binding; a null text leaves the caption empty.
     */
    private fun setAddButtonText(text: String?) {
        binding.buttonAddAccount.binding.tvCaption.text = text
    }
}
