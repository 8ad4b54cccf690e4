/*
 * Shows a settings screen for a third-party card that displays its name and lets the user rename
 * or unlink it. The view model is created lazily from the fragment's Koin scope using the
 * navigation arguments. Its loading, failure and event streams are observed before the layout is
 * inflated. Button taps go to the view model, and its events either update the name label or,
 * after unlinking, show a notice and leave the screen.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.thirdparty.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlin.LazyThreadSafetyMode
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.ui.card.settings.thirdparty.event.ThirdPartyCardSettingsEvent
import org.dorvorix.core.clean.feature.ui.card.settings.thirdparty.viewmodel.ThirdPartyCardSettingsViewModel
import org.dorvorix.core.managers.RenameAccountRequestManager
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf

class ThirdPartyCardSettingsFragment : BaseFragment() {

    private val args: ThirdPartyCardSettingsFragmentArgs by navArgs()

    // Resolved from this fragment's own Koin scope
    private val viewModel : ThirdPartyCardSettingsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            ThirdPartyCardSettingsViewModel::class
        ) {
            // Argument order must match the module's positional reads: the name first, then the
            // account id.
            parametersOf(args.cardName,args.accountId)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_third_party_card_settings
    }
    override fun showLoader() {
        LoaderManager.show()
    }

    override fun hideLoader() {
        LoaderManager.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first access to viewModel here triggers its lazy creation before the layout is
        // inflated.
        loader(viewModel.loading, ::handleLoading)

        failure(viewModel.failure, ::handleFailure)

        observe(viewModel.event, ::handleEvent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(requireView()){
            // The initial label comes from the navigation argument, and later RenderCardName or
            // RenameCard events overwrite it.
            this.findViewById<TextView>(R.id.cardName).text = args.cardName
            this.findViewById<TextView>(R.id.renameCard).setOnClickListener {
                renameCard()
            }
            this.findViewById<TextView>(R.id.unlinkCard).setOnClickListener {
                viewModel.unlinkCard()
            }
        }
    }

    /**
     * The when is used as an expression, so every branch yields Unit, and any unmatched event
     * falls through to the base fragment's handler.
     */
    override fun handleEvent(event: Event<*>?) = when (event) {
        is ThirdPartyCardSettingsEvent.RenderCardName -> {
            with(requireView().findViewById<TextView>(R.id.cardName)) {
                this.text = event.data
            }
        }

        is ThirdPartyCardSettingsEvent.UnlinkCard -> {
            // The card name fills both format arguments of the string, and the callback passed to
            // notify pops the back stack to return to the previous screen.
            notify(getString(
                R.string.account_closed, viewModel.cardName,viewModel.cardName)
            ) {
                findNavController().popBackStack()
            }
        }

        is ThirdPartyCardSettingsEvent.RenameCard -> {
            with(requireView().findViewById<TextView>(R.id.cardName)) {
                this.text = event.data
            }
        }
        else -> super.handleEvent(event)
    }

    private fun renameCard() {
        // The popup is seeded with the current name, and a null result is sent as an empty string,
        // so renameCard never receives null.
        RenameAccountRequestManager.showRenameAccountRequestNotificationPopup(viewModel.cardName){
            viewModel.renameCard(it ?: "")
        }
    }
}
