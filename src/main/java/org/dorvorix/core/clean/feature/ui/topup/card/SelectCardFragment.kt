/*
 * Lets the user pick, search or delete a saved card for a top-up, reading cards from a view model
 * shared across the top-up navigation graph. The view model's loading, failure, event and
 * card-list streams drive the spinner, popups and adapter, while pull-to-refresh asks it to
 * reload. Choosing a card or the add button writes into the shared view model and then navigates
 * up, so the earlier screen reads the result. Deletion goes through a secret-answer check before
 * the view model is asked to remove the card.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.koin.navGraphViewModel
import org.dorvorix.base.extension.startRefreshing
import org.dorvorix.base.extension.stopRefreshing
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.event.TopupCardEvent
import org.dorvorix.core.clean.feature.ui.card.link.view.callback.SearchQueryTextCallback
import org.dorvorix.core.clean.feature.ui.topup.card.model.CardPresentation
import org.dorvorix.core.clean.feature.ui.topup.card.view.TopupSourceView
import org.dorvorix.core.databinding.FragmentSelectCardBinding
import org.dorvorix.ui.view.recycler.DividerItemDecoration

class SelectCardFragment : BaseFragment() {

  private val binding by viewBinding(FragmentSelectCardBinding::bind)
  /**
   * Scoped to the R.id.topupFragment graph, so selectCard and state writes are held by the same
   * instance the other screens in that graph use.
   */
  private val viewModel by navGraphViewModel<TopupCardViewModel, SelectCardFragment>(R.id.topupFragment)
  /**
   * The first lambda handles a card being chosen and the second handles a delete request.
   */
  private val cardsAdapter by lazy {
    CardsAdapter(
      { card ->
        viewModel.selectCard(card)
        findNavController().navigateUp()
      },
      { deleteCard(it) }
    )
  }

  private val searchQueryListener by lazy {
    SearchQueryTextCallback.create {
      // A null query is filtered as an empty string.
      cardsAdapter.filter(it.orEmpty())
      true
    }
  }

  override fun layoutId(): Int = R.layout.fragment_select_card

  override fun getTitle(): Int = R.string.select_card

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    with(viewModel) {
      observe(loading, ::handleLoading)
      observe(failure, ::handleEvent)
      observe(event, ::handleEvent)
      // A null card list is submitted as an empty list.
      observe(topupCards) { cardsAdapter.submitList(it.orEmpty()) }
    }

    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding) {
      refreshLayout.setOnRefreshListener { viewModel.loadOtherAccounts() }

      cardsRecycler.adapter = cardsAdapter
      cardsRecycler.layoutManager = LinearLayoutManager(cardsRecycler.context)
      cardsRecycler.addItemDecoration(DividerItemDecoration(cardsRecycler.context, R.drawable.divider_thin_light))

      addCardButton.setOnClickListener {
        // Sets the state before navigating up, so the previous screen finds ADD_CARD when it
        // returns.
        viewModel.state.value = TopupSourceView.State.ADD_CARD
        findNavController().navigateUp()
      }
      searchView.setOnQueryTextListener(searchQueryListener)
    }
  }

  override fun onDestroyView() {
    with(binding) {
      // cardsAdapter and searchQueryListener are lazy fields that outlive the view, so both are
      // detached here before the view is destroyed.
      cardsRecycler.adapter = null
      searchView.setOnQueryTextListener(null)
    }
    super.onDestroyView()
  }

  override fun handleEvent(event: Event<*>?) {
    when (event) {

      is TopupCardEvent.CardDeleted ->  {
        // The unhandled flag stops the same event from showing the popup again if it is delivered
        // a second time.
        if (event.unhandled) {
          event.unhandled = false
          notify(requireContext().getString(R.string.close_3rd_card_popup, event.cardName))
        }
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

  private fun deleteCard(card: CardPresentation) =
    verifySecretAnswer(if (appConfig.isSecretQuestionEnabled) R.string.secret_answer_popup_body_text else R.string.windows_question) {
      viewModel.removeCard(card)
    }
}
