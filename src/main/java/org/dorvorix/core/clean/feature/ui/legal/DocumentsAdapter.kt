/*
 * Shows legal documents as checkboxes in a RecyclerView and passes each checkbox toggle to the
 * listener. submitList computes a DiffUtil diff off the calling thread, using the adapter's
 * current documents as the old list. It then dispatches the updates and replaces the stored list.
 * Rows match by type and rebind only when their selection changes.
 */
package org.dorvorix.core.clean.feature.ui.legal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.dorvorix.core.clean.feature.ui.legal.model.DocumentPresentation
import org.dorvorix.core.databinding.ItemLegalDocumentBinding

class DocumentsAdapter(
    documents: List<DocumentPresentation> = emptyList(),
    private val listener: (DocumentPresentation) -> Unit,
) : RecyclerView.Adapter<DocumentsAdapter.ViewHolder>() {
    /**
     * The stored list is replaced only by submitList, after the diff has been dispatched.
     */
    private var documents = documents

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemLegalDocumentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(documents[position], listener)
    }

    override fun getItemCount(): Int {
        return documents.size
    }

    suspend fun submitList(list: List<DocumentPresentation>?) {
        // A null list becomes empty, so every row is removed.
        val newList = list ?: emptyList()
        // calculateDiff runs on Dispatchers.Default, and the callback reads documents as the old
        // list, so documents must stay unchanged until the diff returns.
        withContext(Dispatchers.Default) { DiffUtil.calculateDiff(DocumentDiffCallback(newList)) }.let {
            it.dispatchUpdatesTo(this)
            documents = newList
        }
    }

    inner class ViewHolder(private val binding: ItemLegalDocumentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(document: DocumentPresentation, listener: (DocumentPresentation) -> Unit) = with(
            binding.checkBox
        ) {
            text = document.toString(context)
            // Replace the listener with a no-op so restoring the checked state doesn't notify it
            setOnCheckedChangeListener { _, _ -> }
            isChecked = document.isSelected
            // The listener is set after isChecked, so only later changes, such as user taps,
            // report this row's document.
            setOnCheckedChangeListener { _, _ -> listener.invoke(document) }
        }
    }

    inner class DocumentDiffCallback(private val newList: List<DocumentPresentation>) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int = documents.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Two documents with the same type count as the same row.
            return documents[oldItemPosition].type == newList[newItemPosition].type
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only isSelected is compared, so a change to any other property does not by itself
            // rebind the row.
            return documents[oldItemPosition].isSelected == newList[newItemPosition].isSelected
        }
    }
}
