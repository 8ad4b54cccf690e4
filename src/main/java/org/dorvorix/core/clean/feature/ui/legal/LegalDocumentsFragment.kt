/*
 * Shows a list of legal documents the user can select and lets them request the selection by
 * email. The fragment subscribes to the view model's event, failure, loading, documents and
 * request-enabled streams in onCreateView. It then builds the adapter and wires the list and email
 * button in onViewCreated, once the view exists. A menu item opens a configured legal-documents
 * link when one is set. A successful send navigates back, and an unverified-email failure shows a
 * message.
 */
package org.dorvorix.core.clean.feature.ui.legal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlin.LazyThreadSafetyMode

import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.get
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.observeLast
import org.dorvorix.core.clean.base.extension.redirectToUrl
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.legal.domain.event.LegalDocumentsEvent
import org.dorvorix.core.clean.feature.sdk.legal.domain.failure.LegalDocumentsFailure
import org.dorvorix.core.databinding.FragmentLegalDocumentsBinding
import org.dorvorix.core.R
import org.dorvorix.ui.view.recycler.DividerItemDecoration
import org.koin.androidx.viewmodel.ViewModelOwner

class LegalDocumentsFragment: BaseFragment() {

  private val binding: FragmentLegalDocumentsBinding by viewBinding()

  // View model resolved from the fragment's Koin scope, owned by the fragment itself
  private val viewModel: LegalDocumentsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    scope.getViewModel(
        null,
        null,
        null,
        { ViewModelOwner.from(this, this) },
        LegalDocumentsViewModel::class,
        null
    )
  }

  /**
   * Lives only between onViewCreated and onDestroyView, so it is recreated for each new view of
   * the same fragment.
   */
  private var documentsAdapter: DocumentsAdapter? = null

  override fun layoutId() = R.layout.fragment_legal_documents

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    observe(viewModel.event, ::handleEvent)
    observe(viewModel.failure, ::handleFailure)
    observe(viewModel.loading, ::handleLoading)

    // The adapter is null before onViewCreated and after onDestroyView, so the safe call skips
    // updates that arrive while no view exists.
    observeLast(viewModel.documents) { documentsAdapter?.submitList(it) }

    observe(viewModel.canRequestDocuments) {
      // A null value leaves the button disabled.
      binding.emailButton.isEnabled = it ?: false
    }

    setHasOptionsMenu(true)

    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
    super.onViewCreated(view, savedInstanceState)

    // Tapping a row only reports the document to the view model; selection state is kept there,
    // not in the fragment.
    documentsAdapter = DocumentsAdapter(listener = { document -> viewModel.selectDocument(document) })
    documents.adapter = documentsAdapter
    documents.layoutManager = LinearLayoutManager(requireContext())
    documents.addItemDecoration(
        DividerItemDecoration(
          requireContext(),
          R.drawable.divider_thin
        )
    )

    emailButton.setOnClickListener {
      viewModel.requestDocuments()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_legal_docs, menu)
    super.onCreateOptionsMenu(menu, inflater)

    // Hides the item when the link is null or empty, so the handler below is reached only with a
    // non-empty link.
    menu[R.id.action_legal_docs]?.isVisible = !appConfig.links.legalDocs.isNullOrEmpty()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_legal_docs -> requireContext().redirectToUrl(appConfig.links.legalDocs)
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onDestroyView() {
    // Detaching the adapter and dropping the field releases references to the destroyed view while
    // the fragment instance may still live on.
    binding.documents.adapter = null
    documentsAdapter = null
    super.onDestroyView()
  }

  override fun handleEvent(event: Event<*>?) {
    when (event) {
      is LegalDocumentsEvent.Sent -> if (event.unhandled) {
        // Clearing the flag before navigating means a re-delivered Sent event, for example after
        // observers reattach, does not navigate up a second time.
        event.unhandled = false
        findNavController().navigateUp()
      }
      else -> return super.handleEvent(event)
    }
  }

  override fun handleFailure(failure: Failure<*>?) {
    when (failure) {
      is LegalDocumentsFailure.AnyDocumentSelected -> {}
      is LegalDocumentsFailure.UnverifiedEmail -> if (failure.unhandled) {
        // Cleared first so the same failure shows its message only once.
        failure.unhandled = false
        notify(R.string.email_unverified)
      }
      else -> return super.handleFailure(failure)
    }
  }
}
