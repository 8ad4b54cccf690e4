/*
 * Lists the cards passed in the navigation arguments and lets the user pick one, which is returned
 * to the previous screen as a fragment result before navigating up. The result request key and the
 * bundle key are both CardPresentation's simple class name, so a listener must register under that
 * same string. The adapter is created once per fragment instance and reattached to the recycler
 * whenever the view is created.
 */
package org.dorvorix.core.clean.feature.ui.epin

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.ui.epin.model.CardPresentation
import org.dorvorix.core.databinding.FragmentEpinSelectCardBinding
import org.dorvorix.ui.view.recycler.DividerItemDecoration

class SelectCardFragment : BaseFragment(
    initialiseScope = false
) {
    private val binding by viewBinding(FragmentEpinSelectCardBinding::bind)
    private val args by navArgs<SelectCardFragmentArgs>()

    private val cardsAdapter by lazy {
        // Runs on a row tap with the tapped card as it.
        CardsAdapter {
            setFragmentResult(
                CardPresentation::class.simpleName!!,
                Bundle().apply { putParcelable(CardPresentation::class.simpleName, it) }
            )
            // The result is set before leaving, so it is already stored when the previous
            // destination becomes active again.
            findNavController().navigateUp()
        }
    }

    @LayoutRes
    override fun layoutId(): Int = R.layout.fragment_epin_select_card

    @StringRes
    override fun getTitle(): Int = R.string.epin_card_header

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cardsRecycler.run {
            adapter = cardsAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    org.dorvorix.core.R.drawable.divider_thin_light
                )
            )
        }

        // A null cards wrapper or a null list inside it both give an empty list, so the screen
        // shows no rows instead of failing.
        cardsAdapter.submitList(args.cards?.cards ?: emptyList())
    }
}
