/*
 * Shows a list of months for statements and lets the user select months and request statements by
 * email, or leave when there is nothing to show. The Koin-scoped view model drives the screen.
 * onCreateView subscribes to its failure, loading, event, month list and flag streams before the
 * view is inflated. onViewCreated then builds the adapter and click handlers, and onDestroyView
 * releases the adapter. Month taps and the email button call back into the view model. A sent
 * event navigates up, and some statement failures are handled here rather than passed to the base
 * fragment.
 */
package org.dorvorix.core.clean.feature.ui.statements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlin.LazyThreadSafetyMode

import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.not
import org.dorvorix.base.extension.startRefreshing
import org.dorvorix.base.extension.stopRefreshing
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.observeLast
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.statements.domain.event.StatementsEvent
import org.dorvorix.core.clean.feature.sdk.statements.domain.failure.StatementsFailure
import org.dorvorix.core.databinding.FragmentStatementsBinding
import org.dorvorix.ui.view.recycler.DividerItemDecoration
import org.koin.androidx.viewmodel.ViewModelOwner

class StatementsFragment : BaseFragment() {

    // view model resolved from the fragment's Koin scope
    private val viewModel: StatementsViewModel
            by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                // Resolved on first access, which is the apply block in onCreateView. The owner is
                // built from this fragment, so the model is scoped to it.
                scope.getViewModel(
                    null,
                    null,
                    null,
                    { ViewModelOwner.from(this, this) },
                    StatementsViewModel::class,
                    null,
                )
            }

    private val binding by viewBinding<FragmentStatementsBinding>()

    /**
     * Exists only between onViewCreated and onDestroyView, so the months observer uses a safe call
     * and drops any list that arrives while this is null.
     */
    private var monthsAdapter: MonthsAdapter? = null

    override fun layoutId(): Int =
        R.layout.fragment_statements

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        viewModel.apply {

            observe(failure, ::handleFailure)
            observe(loading, ::handleLoading)
            observe(event, ::handleEvent)

            observeLast(viewModel.months) {
                monthsAdapter?.submitList(it)
            }

            observe(viewModel.isNothingToShow) {
                // A null value counts as false. True hides the email button and the list and shows
                // the done button, dots and empty message; false does the reverse.
                val show = it == true
                binding.emailButton.isVisible = not(show)
                binding.refreshLayout.isVisible = not(show)
                binding.doneButton.isVisible = show
                binding.dots.isVisible = show
                binding.emptyMonthsMessage.isVisible = show
            }

            observe(viewModel.canRequestStatements) {
                view!!.findViewById<Button>(R.id.emailButton).isEnabled =
                    it == true
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {

        binding.apply {
            super.onViewCreated(view, savedInstanceState)

            // A tapped month is forwarded to the view model, which owns the selection.
            monthsAdapter = MonthsAdapter { viewModel.selectMonth(it) }

            months.adapter = monthsAdapter
            months.layoutManager = LinearLayoutManager(requireContext())
            months.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    R.drawable.divider_thin,
                )
            )

            // The pull gesture only dismisses the indicator; no reload is started here.
            refreshLayout.setOnRefreshListener {
                refreshLayout.stopRefreshing()
            }

            emailButton.setOnClickListener {
                viewModel.requestStatements()
            }

            doneButton.setOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    override fun onDestroyView() {
        binding.apply {
            // The adapter is detached before the reference is cleared, so the RecyclerView does
            // not keep it after the view is gone.
            months.adapter = null
        }

        monthsAdapter = null

        super.onDestroyView()
    }

    /**
     * Loading state is shown as the swipe-refresh spinner instead of a separate loader.
     */
    override fun showLoader() {
        binding.refreshLayout.startRefreshing()
    }

    override fun hideLoader() {
        binding.refreshLayout.stopRefreshing()
    }

    override fun handleEvent(event: Event<*>?) {

        when (event) {
            is StatementsEvent.Sent -> event.apply {
                // Clearing the flag makes navigateUp run once per event, even if the observer
                // receives the same event again.
                if (unhandled) {
                    unhandled = false
                    findNavController().navigateUp()
                }
            }

            else ->
                super.handleEvent(event)
        }
    }

    override fun handleFailure(failure: Failure<*>?) {

        when (failure) {
            is StatementsFailure.EmptyPeriod ->
                Unit // ignored

            is StatementsFailure.UnverifiedEmail -> failure.apply {
                // The same once-only flag keeps the not-verified notice from repeating.
                if (unhandled) {
                    unhandled = false
                    notify(R.string.statements_popup_email_not_verified)
                }
            }

            else ->
                super.handleFailure(failure)
        }
    }
}
