/*
 * Shows a notification message screen whose title and message come from navigation arguments, with
 * a done button that goes back. The arguments come either from the navigation graph or from
 * newInstance, which packs them into the fragment's arguments bundle. navArgs then reads that
 * bundle. The text is bound in onViewCreated, once the view binding has a view to inflate into.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.databinding.FragmentNotificationMessageBinding

class MessagePageFragment: BaseFragment(false) {
    companion object {
        fun newInstance(args: MessagePageFragmentArgs) = MessagePageFragment().apply {
            arguments = args.toBundle()
        }
    }

    private val args by navArgs<MessagePageFragmentArgs>()
    private val binding by viewBinding<FragmentNotificationMessageBinding>()

    override fun layoutId(): Int = R.layout.fragment_notification_message


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text = args.title
        binding.messageText.text = args.message

        // navigateUp returns to the previous destination on the navigation back stack.
        binding.doneButton.setOnClickListener { findNavController().navigateUp() }
    }
}
