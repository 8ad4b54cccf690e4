/*
 * Shows the event log as a list and lets the user share it as plain text. The list and the
 * selection come from a view model scoped to a navigation graph entry rather than to this
 * fragment. onCreateView starts observing the log, onViewCreated builds the adapter, and
 * onDestroyView releases it. Tapping a row stores the selection in that view model and then opens
 * the details screen.
 */
package org.dorvorix.event.log.ui.fragment

import android.content.Intent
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
import org.dorvorix.base.extension.koin.navGraphViewModel
import org.dorvorix.event.log.R
import org.dorvorix.event.log.databinding.FragmentLogBinding
import org.dorvorix.event.log.ui.recycler.LogAdapter
import org.dorvorix.event.log.ui.viewmodel.LogsViewModel
import org.dorvorix.navigation.event.log.EventsLogNavigation
import org.dorvorix.ui.view.recycler.DividerItemDecoration
import org.dorvorix.ui.view.recycler.HeaderItemDecoration
import org.koin.androidx.scope.ScopeFragment
import org.koin.core.component.inject

internal class LogFragment : ScopeFragment(R.layout.fragment_log) {

    private val binding by viewBinding(FragmentLogBinding::bind)
    /**
     * Scoped to the R.id.logFragment navigation graph entry, so the selection made here is held by
     * that entry rather than by this fragment instance.
     */
    private val viewModel by navGraphViewModel<LogsViewModel, LogFragment>(R.id.logFragment, hosted = true)
    private val navigation by inject<EventsLogNavigation>()

    /**
     * Nullable because it exists only between onViewCreated and onDestroyView.
     */
    private var logAdapter: LogAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null log is submitted as an empty list, which clears the rows. The safe call skips any
        // update that arrives while no adapter exists.
        viewModel.log.observe(viewLifecycleOwner) { logAdapter?.submitList(it.orEmpty()) }

        viewModel.selected.observe(viewLifecycleOwner) { }

        // Without this call, onCreateOptionsMenu is not invoked and the share item never appears.
        setHasOptionsMenu(true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logAdapter = LogAdapter {
            // The selection is stored before navigating, so it is already set when the details
            // screen is opened.
            viewModel.select(it)
            navigation.openDetails(findNavController())
        }

        binding.failures.apply {
            adapter = logAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext()))
            addItemDecoration(HeaderItemDecoration(R.dimen.margin_small))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_log, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mi_share) {
            shareLog()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // The RecyclerView is detached from the adapter before the adapter reference is dropped.
        binding.failures.adapter = null
        logAdapter = null
        super.onDestroyView()
    }

    private fun shareLog() {
        val text = viewModel.prepareLog()

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"

            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_TITLE, text)
        }
        // A null chooser title leaves the system default title in place.
        startActivity(Intent.createChooser(intent, null))
    }

}
