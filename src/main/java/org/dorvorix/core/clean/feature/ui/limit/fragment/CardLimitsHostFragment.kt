/*
 * Shows a card's limits as two tab pages under a header with the account name, the card kind and
 * an annual spend note. The view model is created with the account id and card type from the
 * navigation arguments, and it feeds the header through streams observed in onCreateView.
 * onViewCreated builds the pager adapter before the base class runs, then renders the two
 * LimitsFragment pages and makes the done button navigate up.
 */
package org.dorvorix.core.clean.feature.ui.limit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.base.extension.koin.getScopeId
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.TabLayoutFragment
import org.dorvorix.core.clean.feature.ui.limit.model.LimitPresentation
import org.dorvorix.core.clean.feature.ui.limit.viewmodel.CardLimitsViewModel
import org.dorvorix.core.clean.feature.ui.limit.viewmodel.LimitsViewModel
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory
import org.dorvorix.core.clean.feature.ui.view.viewpager.SimpleFragmentStateAdapter
import org.dorvorix.core.databinding.FragmentLimitsCardTabsBinding
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.KoinScopeComponent

/**
 * Host screen showing the limits of a card in tabs.
 */
internal class CardLimitsHostFragment : TabLayoutFragment() {

    /**
     * Stays null until onViewCreated assigns it, just before calling the base implementation.
     */
    override var viewPagerAdapter: SimpleFragmentStateAdapter? = null

    override val shouldSaveLastTab: Boolean = true

    val args: CardLimitsHostFragmentArgs by navArgs()

    private val binding: FragmentLimitsCardTabsBinding by viewBinding()
    /**
     * The first access happens in onCreateView, so the nav controller and the arguments must
     * already be available then.
     */
    private val viewModel by lazy {
        // The view model lives in a scope bound to this destination's back stack entry,
        // linked to the fragment's own scope.
        val backStackEntry = findNavController().getBackStackEntry(DESTINATION)
        // This cast throws unless the base class implements KoinScopeComponent.
        val component = this as KoinScopeComponent
        // getOrCreateScope returns the existing scope when one already has this back stack entry's
        // id.
        getKoin().getOrCreateScope(backStackEntry.getScopeId(), TypeQualifier(this::class))
            .linkTo(component.scope)
        component.scope.getViewModel(
            null,
            null,
            null,
            {
                // Using the back stack entry as the store owner ties the view model's lifetime to
                // that entry instead of this fragment.
                val ownerEntry = findNavController().getBackStackEntry(DESTINATION)
                ViewModelOwner.from(ownerEntry, ownerEntry)
            },
            LimitsViewModel::class
        ) { parametersOf(args.accountId, args.cardType) } as CardLimitsViewModel
    }

    /**
     * The two pages differ only by index, 0 and 1, and both are given this destination's id.
     */
    private val fragmentsList: List<FragmentFactory> =
        listOf(LimitsFragment.Factory(DESTINATION, 0),
            LimitsFragment.Factory(DESTINATION, 1))

    override fun layoutId(): Int = org.dorvorix.core.R.layout.fragment_limits_card_tabs

    // Provides a static property for defining this fragment as a navigation destination
    companion object {
        @JvmField
        internal val DESTINATION = org.dorvorix.core.R.id.cardLimitsHostFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        with(viewModel) {
            observe(failure, ::handleFailure)
            observe(event, ::handleEvent)

            // A null value is rendered as empty, which hides the view.
            observe(accountName) { renderAccountName(it ?: "") }
            observe(annualLimit) { renderAnnualLimitNote(it ?: LimitPresentation.EMPTY) }
            observe(cardPan) { renderCardInfo(it ?: "") }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // This is assigned before super.onViewCreated, and the fragment arguments are forwarded to
        // the pages, falling back to an empty bundle when there are none.
        viewPagerAdapter =
            SimpleFragmentStateAdapter(this, arguments ?: Bundle.EMPTY)
        super.onViewCreated(view, savedInstanceState)

        renderPages(fragmentsList)
        binding.doneButton.setOnClickListener { findNavController().navigateUp() }
    }

    private fun renderAnnualLimitNote(limit: LimitPresentation) {
        // An empty limit hides the note, but the text is still formatted with its currency symbol
        // and amount.
        binding.note.isVisible = limit.isNotEmpty()
        binding.note.text = getString(org.dorvorix.core.R.string.annual_spend_note, limit.currency.symbol,
            limit.availableAmount)
    }

    private fun renderAccountName(name: String) {
        binding.accountName.isVisible = name.isNotEmpty()
        binding.accountName.setTitleText(name)
    }

    private fun renderCardInfo(cardPan: String) {
        // With a PAN, the format string joins the plastic label with the PAN; with an empty PAN,
        // only the virtual label is shown.
        binding.cardInfo.text =
            if (cardPan.isNotEmpty()) getString(org.dorvorix.core.R.string.currency_symbol_with_amount,
                getString(org.dorvorix.core.R.string.plastic),
                cardPan)
            else getString(org.dorvorix.core.R.string.virtual)
    }
}
