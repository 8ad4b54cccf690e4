package org.dorvorix.core.clean.feature.ui.topup.bank

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.base.extension.startRefreshing
import org.dorvorix.base.extension.stopRefreshing
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.base.presentation.recycler.decoration.DateItemDecoration
import org.dorvorix.core.clean.feature.ui.topup.bank.event.TopupBankEvent
import org.dorvorix.core.clean.feature.ui.topup.bank.recycler.AccountCredentialsAdapter
import org.dorvorix.core.clean.feature.ui.topup.bank.recycler.decoration.PaymentTypeSeparatorAdapter
import org.dorvorix.core.databinding.FragmentTopupBankBinding
import org.dorvorix.core.model.ProfileInfoModel
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Top-up by bank transfer: the credentials of the client's accounts to pay in to, one card per
 * account and payment type. A card's fields can be copied one by one or shared together.
 */
class TopupBankFragment : BaseFragment() {

    private val binding: FragmentTopupBankBinding by viewBinding()

    private val viewModel: TopupBankViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            TopupBankViewModel::class,
            null
        )
    }

    private val clipboardManager: ClipboardManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<ClipboardManager>()
    }

    private val credentialsAdapter by lazy {
        AccountCredentialsAdapter(viewModel::copyCredentials, viewModel::shareCredentials)
    }

    override fun layoutId(): Int = R.layout.fragment_topup_bank

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadCredentials()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        with(viewModel) {
            observe(loading, ::handleLoading)
            observe(failure, ::handleFailure)
            observe(event, ::handleEvent)
            observe(accountsCredentials) { credentialsAdapter.allCredentials = it.orEmpty() }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            refreshLayout.setOnRefreshListener { viewModel.loadCredentials() }

            accountCredentialsRecycler.layoutManager = LinearLayoutManager(accountCredentialsRecycler.context)
            accountCredentialsRecycler.adapter = credentialsAdapter
            // A titled separator starts each payment type's group of cards.
            accountCredentialsRecycler.addItemDecoration(
                DateItemDecoration(
                    PaymentTypeSeparatorAdapter(accountCredentialsRecycler.context, credentialsAdapter::getItem)
                )
            )
        }
    }

    /**
     * The adapter is held by the fragment and outlives the view, so it is detached here.
     */
    override fun onDestroyView() {
        binding.accountCredentialsRecycler.adapter = null
        super.onDestroyView()
    }

    override fun handleEvent(event: Event<*>?) {
        when (event) {
            // Each event acts once, so one re-delivered to a new view copies or shares nothing.
            is TopupBankEvent.CopyCredentials -> if (event.unhandled) {
                event.unhandled = false
                copyToClipboard(event.label, event.shareString)
            }
            is TopupBankEvent.ShareCredentials -> if (event.unhandled) {
                event.unhandled = false
                share(event.data)
            }
            else -> super.handleEvent(event)
        }
    }

    override fun showLoader() {
        binding.refreshLayout.startRefreshing()
    }

    override fun hideLoader() {
        binding.refreshLayout.stopRefreshing()
    }

    private fun copyToClipboard(label: String, text: String) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    private fun share(text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        startActivity(Intent.createChooser(intent, null))
    }

    companion object {
        /**
         * A client without full due diligence has no credentials to pay in to yet, and gets the
         * screen that leads to the document scan instead, under the same tab title, as the bank
         * transfer tab of sending money does.
         */
        fun newInstance(model: ProfileInfoModel): BaseFragment =
            if (model.isHasFdd) {
                TopupBankFragment()
            } else {
                TopupBankNoFddFragment.newInstance(R.string.bank)
            }
    }
}
