/*
 * Shows the settings screen for a plastic payment card. It observes the view model's loading,
 * failure and event streams, and wires each option button to a view model call, several of them
 * behind a secret-answer check. One-shot events come back into handleEvent, which turns them into
 * navigation, card-view actions or snackbars. Which options are visible comes only from the
 * AvailableSettingsDefined event. The options are reloaded on each view creation, when a fragment
 * result arrives under the plastic card key, and on the first resume after a link or activation
 * flow was started.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.plastic.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler
import org.dorvorix.advancedpermissions.lifecycle.ScanQrPermissionLifecycleObserver
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.koin.getScopeId
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.from
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.failure.PaymentCardFailure
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.ui.account.settings.event.AccountSettingsHostEvent
import org.dorvorix.core.clean.feature.ui.account.settings.fragment.AccountSettingsHostFragmentArgs
import org.dorvorix.core.clean.feature.ui.account.settings.fragment.AccountSettingsHostFragmentDirections
import org.dorvorix.core.clean.feature.ui.account.settings.viewmodel.AccountSettingsHostViewModel
import org.dorvorix.core.clean.feature.ui.card.link.activity.LinkCardContainerActivityArgs
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.event.PlasticCardSettingsEvent
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.model.ChangePlasticCardPinPresentation
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.model.PlasticCardImagePresentation
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.model.PlasticInControlPresentation
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.model.PlasticSettingsPresentation
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.viewmodel.PlasticSettingsViewModel
import org.dorvorix.core.clean.feature.ui.card.settings.view.PaymentCardView
import org.dorvorix.core.databinding.FragmentPlasticSettingsBinding
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.dorvorix.either.Either
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier

class PlasticSettingsFragment : BaseFragment() {

    /**
     * Built lazily on first access, which happens in onCreateView. The fragment itself is the
     * owner, so the instance lives as long as this fragment, and args.accountId is passed as the
     * construction parameter.
     */
    internal val viewModel: PlasticSettingsViewModel by lazy {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            PlasticSettingsViewModel::class,
            { parametersOf(args.accountId) }
        )
    }

    // Shared with the account settings host destination through its back stack entry scope
    private val hostViewModel: AccountSettingsHostViewModel by lazy {
        // getBackStackEntry throws if accountSettingsHostFragment is not on the back stack, so
        // this fragment only works while nested under that destination.
        val backStackEntry = findNavController().getBackStackEntry(R.id.accountSettingsHostFragment)
        val navGraphScope = org.dorvorix.base.extension.koin.getKoin().getOrCreateScope(
            backStackEntry.getScopeId(),
            TypeQualifier(this::class)
        )
        // Linking lets definitions that are missing from the fragment scope be resolved from the
        // back stack entry scope.
        scope.linkTo(navGraphScope)
        scope.getViewModel(
            null,
            null,
            null,
            {
                // The entry is looked up again inside the owner lambda instead of reusing
                // backStackEntry; either way, the owner is the host entry, not this fragment.
                val entry = findNavController().getBackStackEntry(R.id.accountSettingsHostFragment)
                ViewModelOwner.from(entry, entry)
            },
            AccountSettingsHostViewModel::class,
            null
        )
    }

    /**
     * Resolved lazily from the fragment scope and used only when the QR permission request returns
     * a Left.
     */
    private val permissionRequestFailureHandler: PermissionRequestFailureHandler
            by lazy { scope.get<PermissionRequestFailureHandler>() }

    /**
     * The fragment's own arguments bundle is parsed as the host fragment's args type; only
     * accountId is read here.
     */
    private val args: AccountSettingsHostFragmentArgs by navArgs()
    private val binding: FragmentPlasticSettingsBinding by viewBinding()
    /**
     * Kept so onPause can dismiss a PAN-copied message that is still showing.
     */
    private var snackbar: Snackbar? = null

    /**
     * Set after starting the link-card or activation flow so that onResume reloads the options
     * once and then clears it; without it, returning from those flows would show stale options.
     */
    private var linkCardOrActivationInitiated = false

    /**
     * Created together with the fragment instance, before any view exists.
     */
    private val qrPermissionObserver = ScanQrPermissionLifecycleObserver(this)

    override fun layoutId(): Int = R.layout.fragment_plastic_settings

    override fun showLoader() {
        LoaderManager.show()
    }

    override fun hideLoader() {
        LoaderManager.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The subscriptions are registered before super.onCreateView, so they are in place before
        // loadAvailableOptions can emit. Because this runs on each view creation, coming back from
        // the back stack also reloads the options.
        loader(viewModel.loading, ::handleLoading)
        failure(viewModel.failure, ::handleFailure)
        observe(viewModel.event, ::handleEvent)

        viewModel.loadAvailableOptions()
        // Registering again under the same key replaces the earlier listener, so repeated view
        // creation does not stack listeners.
        setupResultListener()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            linkCard.setOnClickListener {
                viewModel.linkCard()
            }
            orderPlasticCard.setOnClickListener {
                viewModel.orderCard()
            }
            freezeCard.setOnClickListener {
                verifySecretAnswer {
                    viewModel.freezeCard()
                }
            }
            unfreezeCard.setOnClickListener {
                verifySecretAnswer {
                    viewModel.unfreezeCard()
                }
            }
            activatePlasticCard.setOnClickListener {
                activateCard()
            }
            changePin.setOnClickListener {
                verifySecretAnswer {
                    viewModel.changePin()
                }
            }
            changeEPin.setOnClickListener {
                verifySecretAnswer {
                    viewModel.changeEPin()
                }
            }
            inControlSettings.setOnClickListener {
                verifySecretAnswer {
                    viewModel.openInControlSettings()
                }
            }
            cardLimits.setOnClickListener {
                openCardLimits()
            }
            cancelPlasticCard.setOnClickListener {
                // Cancelling uses its own question string and an extra true argument, unlike the
                // other guarded actions, which use the default verifySecretAnswer call.
                verifySecretAnswer(R.string.windows_question, true) {
                    viewModel.cancelPlasticCard()
                }
            }
            paymentCard.flipListener = object : PaymentCardView.FlipListener {
                // The flip direction is ignored; both directions report the same cardFlipped call.
                override fun onCardFlip(right: Boolean) {
                    viewModel.cardFlipped()
                }

                override fun onCardBlink() {
                    viewModel.cardFlipHintAppealed()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The reload happens only when this flag is set; a plain resume, for example after a
        // dialog, does not reload.
        if (linkCardOrActivationInitiated) {
            viewModel.loadAvailableOptions()

            linkCardOrActivationInitiated = false
        }
    }

    /**
     * Each branch checks and clears unhandled before acting, so an event delivered again, for
     * instance after re-observation, acts only once. Numeric payloads are read as Number and
     * widened, so an Int 42 becomes 42L. Types not listed here fall through to the base class.
     */
    override fun handleEvent(event: Event<*>?) {
        with(event) {
            when (this) {
                is PlasticCardSettingsEvent.LinkCard -> {
                    if (unhandled) {
                        unhandled = false
                        linkCard((data as Number).toLong())
                    }
                }
                is PlasticCardSettingsEvent.OrderCard -> {
                    if (unhandled) {
                        unhandled = false
                        orderPlasticCard((data as Number).toLong())
                    }
                }
                is PlasticCardSettingsEvent.FreezeCard -> {
                    if (unhandled) {
                        unhandled = false
                        binding.paymentCard.receive(PaymentCardView.Action.Freeze(true))
                    }
                }
                is PlasticCardSettingsEvent.UnfreezeCard -> {
                    if (unhandled) {
                        unhandled = false
                        binding.paymentCard.receive(PaymentCardView.Action.Unfreeze)
                    }
                }
                is PlasticCardSettingsEvent.ChangeCardPin -> {
                    if (unhandled) {
                        unhandled = false
                        changeCardPin(data)
                    }
                }
                is PlasticCardSettingsEvent.ChangeCardEPin -> {
                    if (unhandled) {
                        unhandled = false
                        changeCardEPin((data as Number).toLong())
                    }
                }
                is PlasticCardSettingsEvent.InControlSettings -> {
                    if (unhandled) {
                        unhandled = false
                        openInControlSettings(data)
                    }
                }
                is PlasticCardSettingsEvent.CancelCard -> {
                    if (unhandled) {
                        unhandled = false
                        notify(R.string.card_was_canceled)
                    }
                }
                is PlasticCardSettingsEvent.CardImagesReady -> {
                    if (unhandled) {
                        unhandled = false
                        renderCardView(data)
                    }
                }
                is PlasticCardSettingsEvent.AvailableSettingsDefined -> {
                    if (unhandled) {
                        unhandled = false
                        renderAvailableSettings(data)
                    }
                }
                is PlasticCardSettingsEvent.CardPanCopied -> {
                    if (unhandled) {
                        unhandled = false
                        notifyPanCopiedSuccessfully()
                    }
                }
                is AccountSettingsHostEvent.UpdateAccountDetails -> {
                    if (unhandled) {
                        unhandled = false
                        updateAccountDetails()
                    }
                }
                else -> super.handleEvent(event)
            }
        }
    }

    /**
     * The timeout failure is also an Event, and the cast gives access to its unhandled flag, so
     * the retry UI is installed only once. The retry reloads the pictures and puts the card view
     * back into its loading state.
     */
    override fun handleFailure(failure: Failure<*>?) {
        when (failure) {
            is PaymentCardFailure.CardLoadingTimeout -> {
                val event = failure as Event<*>
                if (event.unhandled) {
                    event.unhandled = false
                    binding.paymentCard.receive(
                        PaymentCardView.Action.HandleError {
                            viewModel.loadCardPictures()
                            binding.paymentCard.receive(PaymentCardView.Action.Load)
                        }
                    )
                }
            }
            else -> super.handleFailure(failure)
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismissed on pause so that the message does not outlive the visible screen.
        snackbar?.dismiss()
    }

    private fun updateAccountDetails() {
        hostViewModel.loadAccountDetails()
        viewModel.updateAvailableOptions()
    }

    private fun setupResultListener() {
        // The key is the plastic card type's value, so only results posted under that key trigger
        // a reload of the options.
        val key = PaymentCard.Type.PLASTIC.value
        parentFragmentManager.setFragmentResultListener(key, this) { requestKey, _ ->
            if (requestKey == key) {
                viewModel.loadAvailableOptions()
            }
        }
    }

    private fun linkCard(accountId: Long) {
        // accountId comes from the LinkCard event payload rather than from args.
        val args = LinkCardContainerActivityArgs.Builder()
            .setAccountId(accountId)
            .build()
        findNavController().navigate(
            R.id.action_accountSettingsTabsFragment_to_linkCardContainerActivity,
            args.toBundle()
        )

        // The flag is set after navigate returns; if navigate throws, the flag stays false.
        linkCardOrActivationInitiated = true
    }

    /**
     * The permission request suspends inside lifecycleScope, so it is cancelled if the fragment is
     * destroyed. A Left is passed to the failure handler and counts as denied, while a Right
     * carries the granted flag itself.
     */
    private fun activateCard(): Job {
        return lifecycleScope.launch {
            val result = qrPermissionObserver.launchRequest()
            val granted = when (result) {
                is Either.Left -> {
                    permissionRequestFailureHandler.handle(result.a)
                    false
                }

                is Either.Right -> result.b
            }

            if (granted) {
                activatePlasticCard()
            }
        }
    }

    /**
     * The secret answer is checked only after permission is granted. Navigation goes through the
     * host destination's controller, and the reload flag is set only once the answer has been
     * verified.
     */
    private fun activatePlasticCard() {
        verifySecretAnswer {
            findNavController().from(R.id.accountSettingsHostFragment) {
                navigate(R.id.action_accountSettingsTabsFragment_to_activatePlasticCardActivity)
            }

            linkCardOrActivationInitiated = true
        }
    }

    /**
     * Nothing is rendered when cardPictures is null. A frozen card is rendered with the third
     * argument false and then gets Freeze(false), whereas a freeze event sends Freeze(true).
     */
    private fun renderCardView(cardPresentation: PlasticCardImagePresentation) {
        cardPresentation.cardPictures?.let {
            binding.paymentCard.run {
                // A long press copies the PAN; the app name string is what is passed to
                // copyCardPan.
                longClickListener = {
                    viewModel.copyCardPan(getString(R.string.app_name))
                }
                receive(
                    PaymentCardView.Action.RenderCard(
                        it.frontSide,
                        it.backSide,
                        !cardPresentation.isFrost
                    )
                )
                if (cardPresentation.isFrost) {
                    receive(PaymentCardView.Action.Freeze(false))
                }
                // The card view observes the view lifecycle, not the fragment's. Adding an observer
                // that is already registered is ignored, so repeated renders do not duplicate it.
                viewLifecycleOwner.lifecycle.addObserver(this)
            }
        }
    }

    private fun notifyPanCopiedSuccessfully() {
        snackbar = Snackbar.make(requireView(), R.string.card_copied, Snackbar.LENGTH_LONG).apply {
            setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
            show()
        }
    }

    /**
     * accountId is set on the generated action after construction, since the action factory takes
     * no arguments.
     */
    private fun orderPlasticCard(accountId: Long) {
        val action =
            AccountSettingsHostFragmentDirections.actionAccountSettingsTabsFragmentToOrderPlasticCardFragment()
        action.accountId = accountId

        findNavController().navigate(action)
    }

    /**
     * The card type is fixed to PLASTIC in the direction, and both IDs come from the event
     * payload.
     */
    private fun changeCardPin(cardDetails: ChangePlasticCardPinPresentation) {
        val direction =
            AccountSettingsHostFragmentDirections.actionAccountSettingsHostFragmentToChangeCardPinFragment(
                PaymentCard.Type.PLASTIC
            )
        direction.accountId = cardDetails.accountId
        direction.cardId = cardDetails.cardId

        findNavController().navigate(direction)
    }

    /**
     * Only the card ID from the event is passed; no account ID is set on this action.
     */
    private fun changeCardEPin(plasticCardId: Long) {
        val action =
            AccountSettingsHostFragmentDirections.actionAccountSettingsHostFragmentToChangeCardEPin()
        action.cardId = plasticCardId

        findNavController().navigate(action)
    }

    /**
     * The deep link is formatted from the screen's accountId and the enum name, so accountId 42
     * gives the format arguments 42 and "PLASTIC".
     */
    private fun openCardLimits() {
        val uri = Uri.parse(
            getString(R.string.deep_link_card_limits_format, args.accountId, PaymentCard.Type.PLASTIC.name)
        )
        findNavController().navigate(uri)
    }

    /**
     * All four values come from the InControlSettings event payload, not from args.
     */
    private fun openInControlSettings(details: PlasticInControlPresentation) {
        val action = AccountSettingsHostFragmentDirections
            .actionAccountSettingsHostFragmentToSecuritySettingsActivity().apply {
                accountId = details.accountId
                accountName = details.accountName
                accountCurrencySymbol = details.accountCurrencySymbol
                cardId = details.cardId
            }

        findNavController().navigate(action)
    }

    /**
     * Each flag maps true to VISIBLE and false to GONE, so hidden options take no space. Ending
     * any running transition first means a quick second update starts its animation from the
     * settled layout. noOptionsAvailable controls only the empty-state container.
     */
    private fun renderAvailableSettings(options: PlasticSettingsPresentation) {
        with(binding) {
            TransitionManager.endTransitions(container)
            TransitionManager.beginDelayedTransition(container)
            with(options) {
                paymentCard.visibility = if (cardImagesVisibility) View.VISIBLE else View.GONE
                linkCard.visibility = if (linkCardOption) View.VISIBLE else View.GONE
                orderPlasticCard.visibility = if (orderCardOption) View.VISIBLE else View.GONE
                freezeCard.visibility = if (freezeCardOption) View.VISIBLE else View.GONE
                unfreezeCard.visibility = if (unfreezeCardOption) View.VISIBLE else View.GONE
                activatePlasticCard.visibility = if (activateCardOption) View.VISIBLE else View.GONE
                changePin.visibility = if (changeCardPinOption) View.VISIBLE else View.GONE
                changeEPin.visibility = if (changeCardEPinOption) View.VISIBLE else View.GONE
                inControlSettings.visibility = if (inControlSecurityOption) View.VISIBLE else View.GONE
                cardLimits.visibility = if (cardLimitsOption) View.VISIBLE else View.GONE
                cancelPlasticCard.visibility = if (cancelCardOption) View.VISIBLE else View.GONE
                noDataInfoLayout.container.visibility = if (noOptionsAvailable) View.VISIBLE else View.GONE
            }
        }
    }
}
