/*
 * Shows one tab of limits: the view model is resolved in a Koin scope tied to the navigation back
 * stack entry for destinationId, so fragments given the same destinationId read the same
 * LimitsViewModel. onCreateView subscribes to the event, failure, loading and limits streams
 * before the base class inflates the layout. Each limits emission picks the list for this tab's
 * limitType and rebuilds the row container. Factory builds the tab and stores destinationId and
 * limitType as arguments, which navArgs reads back.
 */
package org.dorvorix.core.clean.feature.ui.limit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.base.extension.getDimensionPX
import org.dorvorix.base.extension.koin.getKoin as navGraphKoin
import org.dorvorix.base.extension.koin.getScopeId
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.ui.limit.model.LimitPresentation
import org.dorvorix.core.clean.feature.ui.limit.view.LimitView
import org.dorvorix.core.clean.feature.ui.limit.viewmodel.LimitsViewModel
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory
import org.dorvorix.core.databinding.FragmentLimitsBinding
import org.dorvorix.core.R
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.KoinScopeComponent

class LimitsFragment : BaseFragment() {

    private val args: LimitsFragmentArgs by navArgs()

    /**
     * Lazy, so it first resolves inside onCreateView; the nav controller must already hold an
     * entry for destinationId, or getBackStackEntry throws IllegalArgumentException.
     */
    private val viewModel: LimitsViewModel by lazy {
        val destinationId = args.destinationId
        val backStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(destinationId)
        val navGraphScope = navGraphKoin().getOrCreateScope(
            backStackEntry.getScopeId(),
            TypeQualifier(this::class)
        )
        // Link this fragment's scope to the scope of the nav graph back stack entry
        val scopeComponent = this as KoinScopeComponent
        scopeComponent.scope.linkTo(navGraphScope)
        scopeComponent.scope.getViewModel(
            null,
            null,
            null,
            {
                // Both the store owner and the defaults owner are that back stack entry, so the
                // view model lives as long as the destination rather than this fragment.
                val ownerEntry = NavHostFragment.findNavController(this).getBackStackEntry(destinationId)
                ViewModelOwner.from(ownerEntry, ownerEntry)
            },
            LimitsViewModel::class,
            null
        )
    }

    private val binding: FragmentLimitsBinding by viewBinding()

    override fun layoutId(): Int = R.layout.fragment_limits

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        with(viewModel) {
            observe(event, this@LimitsFragment::handleEvent)
            observe(failure, this@LimitsFragment::handleFailure)
            // The spinner stays visible while any job is pending and hides on a null or empty
            // collection.
            observe(loading) { jobs ->
                binding.progressContainer.isVisible = !jobs.isNullOrEmpty()
            }
            // A null map or a missing key renders an empty list, which clears the rows; for
            // example, limitType 1 against a map holding only key 0 shows nothing.
            observe(limits) { limitsMap ->
                renderLimits((limitsMap ?: emptyMap())[args.limitType] ?: emptyList())
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun renderLimits(limits: List<LimitPresentation>) {
        // Clearing first keeps repeated emissions from stacking duplicate rows.
        binding.limitsContainer.removeAllViews()

        val context = requireContext()

        for (limit in limits) {
            val view = LimitView(context).apply {
                bind(limit)

                layoutParams = ViewGroup.MarginLayoutParams(
                    /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
                    /* height = */ ViewGroup.LayoutParams.WRAP_CONTENT
                ).also {
                    // Each row, the last included, gets the divider margin below it.
                    it.bottomMargin = context.getDimensionPX(R.dimen.margin_divider)
                }
            }
            binding.limitsContainer.addView(view)
        }
    }

    class Factory(val destinationId: Int, val limitType: Int) : FragmentFactory {

        /**
         * Only 0 selects daily; any other value, such as 1, selects the monthly id and title.
         */
        override val fragmentId: Int = if (limitType == 0) {
            R.id.fragment_id_daily_limits
        } else {
            R.id.fragment_id_monthly_limits
        }

        @StringRes
        override val title: Int = if (limitType == 0) {
            R.string.period_day
        } else {
            R.string.period_month
        }

        /**
         * The incoming bundle is ignored; arguments come only from the factory's fields, keyed by
         * the same names as the args properties.
         */
        override fun createFragment(arguments: Bundle): Fragment =
            LimitsFragment().also {
                it.arguments = bundleOf(
                    ARGUMENT_DESTINATION_ID to destinationId,
                    ARGUMENT_LIMIT_TYPE to limitType,
                )
            }
    }

    companion object {
        private const val ARGUMENT_DESTINATION_ID = "destinationId"
        private const val ARGUMENT_LIMIT_TYPE = "limitType"
    }
}
