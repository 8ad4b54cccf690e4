/*
 * Shows the limits of one account as a two-tab pager of LimitsFragment pages, under a header with
 * the account name and an annual spending note. The view model is created lazily through a Koin
 * scope and kept on this destination's back stack entry, and both pages get the same destination
 * id. onCreateView subscribes to the view model's streams before the base class inflates the
 * layout. onViewCreated sets the pager adapter before calling super, then renders the pages.
 */
package org.dorvorix.core.clean.feature.ui.limit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.base.extension.koin.getScopeId
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.base.extension.koin.koin
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.TabLayoutFragment
import org.dorvorix.core.clean.feature.ui.limit.model.LimitPresentation
import org.dorvorix.core.clean.feature.ui.limit.viewmodel.AccountLimitsViewModel
import org.dorvorix.core.clean.feature.ui.limit.viewmodel.LimitsViewModel
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory
import org.dorvorix.core.clean.feature.ui.view.viewpager.SimpleFragmentStateAdapter
import org.dorvorix.core.databinding.FragmentLimitsAccountTabsBinding
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier

/**
 * Экран «подробные лимиты» для отдельного счёта.
 * Внутри — таб-лейаут с двумя вкладками лимитов.
 */
internal class AccountLimitsHostFragment : TabLayoutFragment() {
    private val args: AccountLimitsHostFragmentArgs by navArgs()

    private val binding: FragmentLimitsAccountTabsBinding by viewBinding()

    /**
     * Выбираем [DESTINATION] как точку подцепления вью-модели,
     * т.е. через неё получаем ссылку на бэк стэк entry при помощи которого создаём shared vm.
     */
    private val viewModel: AccountLimitsViewModel by lazy {
        // The navigation graph scope is keyed by the host entry's scope id and linked to the
        // fragment scope, so lookups from the fragment scope can also reach definitions held in
        // the graph scope.
        val backStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(DESTINATION)
        val navGraphScope = koin.getOrCreateScope(backStackEntry.getScopeId(), TypeQualifier(this::class))
        val fragmentScope = scope
        navGraphScope.linkTo(fragmentScope)
        fragmentScope.getViewModel(
            null,
            null,
            null,
            {
                // The back stack entry serves as both store owner and state registry owner, so the
                // view model lives as long as this destination stays on the back stack.
                val ownerEntry = NavHostFragment.findNavController(this).getBackStackEntry(DESTINATION)
                ViewModelOwner.from(ownerEntry, ownerEntry)
            },
            LimitsViewModel::class,
        ) { parametersOf(args.accountId) } as AccountLimitsViewModel
    }

    override val shouldSaveLastTab: Boolean = true

    override var viewPagerAdapter: SimpleFragmentStateAdapter? = null

    /**
     * Both pages receive the host destination id and differ only by tab index, 0 and 1.
     */
    private val fragmentsList: List<FragmentFactory> = listOf(
        LimitsFragment.Factory(DESTINATION, 0),
        LimitsFragment.Factory(DESTINATION, 1),
    )

    override fun layoutId() = R.layout.fragment_limits_account_tabs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This first access builds the lazy view model, so the nav controller and the destination
        // entry must already exist here.
        observe(viewModel.failure, ::handleFailure)
        observe(viewModel.event, ::handleEvent)

        observe(viewModel.accountName) { renderAccountName(it.orEmpty()) }
        // A null annual limit falls back to LimitPresentation.EMPTY, so the note's visibility then
        // depends on isNotEmpty of that value.
        observe(viewModel.annualLimit) { renderYearLimitNote(it ?: LimitPresentation.EMPTY) }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host's arguments, or Bundle.EMPTY when there are none, are handed to the adapter for
        // its pages.
        viewPagerAdapter = SimpleFragmentStateAdapter(this, arguments ?: Bundle.EMPTY)
        super.onViewCreated(view, savedInstanceState)
        renderPages(fragmentsList)

        binding.doneButton.setOnClickListener { findNavController().navigateUp() }
    }

    private fun renderYearLimitNote(limit: LimitPresentation) {
        with(binding.note) {
            isVisible = limit.isNotEmpty()
            text = getString(R.string.annual_spend_note, limit.currency.code, limit.amount)
        }
    }

    private fun renderAccountName(name: String) {
        with(binding.accountName) {
            // A null name arrives here as empty through orEmpty, which hides the header.
            isVisible = name.isNotEmpty()
            setTitleText(name)
        }
    }

    internal companion object {
        /**
         * The id is used both to look up the back stack entry and as the destination passed to
         * each page.
         */
        internal val DESTINATION = R.id.accountLimitsHostFragment
    }
}
