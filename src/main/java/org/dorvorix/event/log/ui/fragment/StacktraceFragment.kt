/*
 * Shows the currently selected log entry from a LogsViewModel shared across the logFragment
 * navigation graph. Selection changes are observed and drawn into the header, the payload text and
 * a stacktrace list. A share menu item sends the view model's prepared text through the system
 * chooser. The list adapter exists only between onViewCreated and onDestroyView.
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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.base.extension.koin.navGraphViewModel
import org.dorvorix.event.log.R
import org.dorvorix.event.log.databinding.FragmentStacktraceBinding
import org.dorvorix.event.log.sdk.domain.model.LogItem
import org.dorvorix.event.log.ui.recycler.StacktraceAdapter
import org.dorvorix.event.log.ui.viewmodel.LogsViewModel
import org.koin.androidx.scope.ScopeFragment

class StacktraceFragment :
    ScopeFragment(R.layout.fragment_stacktrace) {

    private val binding by viewBinding(FragmentStacktraceBinding::bind)
    private val viewModel: LogsViewModel by navGraphViewModel(R.id.logFragment)

    private var stacktraceAdapter: StacktraceAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Updates are tied to the view lifecycle, so they stop when the view is destroyed and do
        // not pile up across view recreations.
        viewModel.selected.observe(viewLifecycleOwner, ::renderLog)
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stacktraceAdapter = StacktraceAdapter()
        // The adapter is attached here and detached in onDestroyView so the RecyclerView does not
        // keep it past this view.
        binding.stackTrace.also {
            it.adapter = stacktraceAdapter
            it.layoutManager = LinearLayoutManager(requireContext())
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
        // The super result is returned even after sharing, so the click is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        binding.stackTrace.adapter = null
        stacktraceAdapter = null
        // The view model is scoped to the logFragment graph and outlives this view, so the
        // selection is cleared here when this screen is removed rather than left for the next observer.
        if (isRemoving) {
            viewModel.select(null)
        }
        super.onDestroyView()
    }

    private fun renderLog(log: LogItem?) {
        // A null selection leaves the previous content on screen.
        if (log != null) {
            binding.header.text = log.name
            binding.payload.also {
                val payloadLength = log.payload.count()
                // An empty payload, count 0, hides the view; any text makes it visible.
                it.isVisible = payloadLength > 0
                it.text = log.payload
            }
            stacktraceAdapter?.submitList(log.stacktrace)
        }
    }

    private fun shareLog() {
        val log = viewModel.prepareSelectedLog()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, log)
        // The same text is used for both the message body and the chooser title.
        shareIntent.putExtra(Intent.EXTRA_TITLE, log)

        startActivity(Intent.createChooser(shareIntent, null))

    }
}
