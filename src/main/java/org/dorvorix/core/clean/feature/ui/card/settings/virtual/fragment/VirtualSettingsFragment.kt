/*
 * Drives the virtual card settings screen by linking a VirtualSettingsViewModel to the card view,
 * the option buttons and navigation. In onCreateView it registers observers for the loading,
 * failure and event streams and requests the available options, before any view exists. Button
 * clicks, most of them behind a secret-answer check, call view model actions. The view model
 * answers with one-shot events, which handleEvent turns into navigation, snackbars or actions on
 * the card view. The AccountSettingsHostViewModel lives in the accountSettingsHostFragment back
 * stack entry, and this fragment asks it to reload account details when the host emits
 * UpdateAccountDetails.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.virtual.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.koin.getScopeId
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.failure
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
import org.dorvorix.core.clean.feature.ui.card.settings.view.PaymentCardView
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.event.VirtualCardSettingsEvent
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.failure.OrderCardFailure
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.model.ChangeVirtualCardPinPresentation
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.model.VirtualCardImagePresentation
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.model.VirtualInControlPresentation
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.model.VirtualSettingsPresentation
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.viewmodel.VirtualSettingsViewModel
import org.dorvorix.core.databinding.FragmentVirtualSettingsBinding
import org.dorvorix.core.views.popup.PopupManager
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier

class VirtualSettingsFragment : BaseFragment() {

    // Host view model shared through the account settings back stack entry scope.
    private val hostViewModel: AccountSettingsHostViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // getBackStackEntry throws IllegalArgumentException if accountSettingsHostFragment is not
        // on the back stack, so this lazy value may only be read while the host destination is
        // present.
        val backStackEntry = NavHostFragment.findNavController(this)
            .getBackStackEntry(R.id.accountSettingsHostFragment)
        // The scope id comes from the back stack entry, so every lookup made for the same entry
        // and qualifier returns the same Koin scope instead of a new one.
        val graphScope = org.dorvorix.base.extension.koin.getKoin().getOrCreateScope(
            backStackEntry.getScopeId(),
            TypeQualifier(this::class),
        )
        val fragmentScope = scope
        // Linking lets definitions that cannot be found in the fragment scope resolve from the
        // graph scope.
        fragmentScope.linkTo(graphScope)
        // The owner lambda returns the back stack entry, so the view model is stored in that
        // entry's ViewModelStore and lives as long as the entry, not as long as this fragment.
        fragmentScope.getViewModel(
            null,
            null,
            null,
            {
                // The lambda repeats the lookup, so the entry is resolved when the view model is
                // created rather than captured from the outer block.
                val ownerEntry = NavHostFragment.findNavController(this)
                    .getBackStackEntry(R.id.accountSettingsHostFragment)
                ViewModelOwner.from(ownerEntry, ownerEntry)
            },
            AccountSettingsHostViewModel::class,
            null,
        )
    }
    /**
     * This view model is owned by the fragment itself, so it survives view recreation but not
     * removal of the fragment.
     */
    private val viewModel: VirtualSettingsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            VirtualSettingsViewModel::class,
        ) {
            // Reading args here means the navigation arguments must already be present when the
            // view model is first used, which happens in onCreateView.
            parametersOf(args.accountId)
        }
    }
    /**
     * This fragment's own arguments are parsed with the host fragment's generated args class.
     */
    private val args: AccountSettingsHostFragmentArgs by navArgs()
    /**
     * The last shown snackbar is kept so that onPause can dismiss it.
     */
    private var snackbar: Snackbar? = null

    /**
     * The binding is only valid while the view exists, from onViewCreated until the view is
     * destroyed.
     */
    private val binding: FragmentVirtualSettingsBinding by viewBinding()

    override fun layoutId(): Int = R.layout.fragment_virtual_settings

    override fun showLoader() = LoaderManager.show()

    override fun hideLoader() = LoaderManager.hide()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // These run each time the view is recreated, so options are fetched again whenever the
        // user comes back to this screen from the back stack.
        loader(viewModel.loading, ::handleLoading)
        failure(viewModel.failure, ::handleFailure)
        observe(viewModel.event, ::handleEvent)
        viewModel.loadAvailableOptions()
        setupResultListener()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        createVirtualCard.setOnClickListener { viewModel.createVirtualCard() }
        // Each secret-answer wrapper runs its action only after the check in verifySecretAnswer
        // passes.
        freezeCard.setOnClickListener { verifySecretAnswer { viewModel.freezeCard() } }
        unfreezeCard.setOnClickListener { verifySecretAnswer { viewModel.unfreezeCard() } }
        replaceVirtualCard.setOnClickListener { verifySecretAnswer { viewModel.replaceVirtualCard() } }
        changeCardPin.setOnClickListener { verifySecretAnswer { viewModel.changePin() } }
        changeCardEPin.setOnClickListener { verifySecretAnswer { viewModel.changeEPin() } }
        inControlSettings.setOnClickListener { verifySecretAnswer { viewModel.openInControlSettings() } }
        // Card limits open directly, with no secret-answer check.
        virtualCardLimits.setOnClickListener { openCardLimits() }
        cancelVirtualCard.setOnClickListener {
            // Cancelling uses its own question string and the extra flag, unlike the other
            // protected actions.
            verifySecretAnswer(R.string.windows_question, true) { viewModel.cancelVirtualCard() }
        }
        // The flip direction is ignored; every flip is only reported to the view model.
        paymentCard.flipListener = object : PaymentCardView.FlipListener {
            override fun onCardFlip(right: Boolean) = viewModel.cardFlipped()

            override fun onCardBlink() = viewModel.cardFlipHintAppealed()
        }
    }

    /**
     * Most events carry an unhandled flag that is cleared before acting, so an event delivered
     * again to a new observer does not repeat a navigation or a snackbar. RenderAvailableSettings
     * has no such check, so a new view always redraws the buttons. Events that match no branch go
     * to the base class.
     */
    override fun handleEvent(event: Event<*>?) {
        when {
            event is VirtualCardSettingsEvent.RenderAvailableSettings -> {
                renderAvailableSettings(event.data)
            }
            event is VirtualCardSettingsEvent.RenderCardImages -> if (event.unhandled) {
                event.unhandled = false
                renderCardView(event.data)
            }
            event is VirtualCardSettingsEvent.CreateCard -> if (event.unhandled) {
                event.unhandled = false
                createVirtualCard(event.data)
            }
            event is VirtualCardSettingsEvent.FreezeCard -> if (event.unhandled) {
                event.unhandled = false
                // Freeze(true) is sent for a user action, while renderCardView sends Freeze(false)
                // for a card that is already frozen when loaded.
                binding.paymentCard.receive(PaymentCardView.Action.Freeze(true))
            }
            event is VirtualCardSettingsEvent.UnfreezeCard -> if (event.unhandled) {
                event.unhandled = false
                binding.paymentCard.receive(PaymentCardView.Action.Unfreeze)
            }
            event is VirtualCardSettingsEvent.ReplaceCard -> if (event.unhandled) {
                event.unhandled = false
                replaceVirtualCard(event.data)
            }
            event is VirtualCardSettingsEvent.ChangeCardPin -> if (event.unhandled) {
                event.unhandled = false
                changeCardPin(event.data)
            }
            event is VirtualCardSettingsEvent.ChangeCardEPin -> if (event.unhandled) {
                event.unhandled = false
                changeCardEPin(event.data)
            }
            event is VirtualCardSettingsEvent.InControlSettings -> if (event.unhandled) {
                event.unhandled = false
                openInControlSettings(event.data)
            }
            event is VirtualCardSettingsEvent.CancelCard -> if (event.unhandled) {
                event.unhandled = false
                // Only a message is shown here; the option list is not reloaded in this branch.
                notify(R.string.card_was_canceled)
            }
            event is VirtualCardSettingsEvent.CardPanCopied -> if (event.unhandled) {
                event.unhandled = false
                notifyPanCopiedSuccessfully()
            }
            event is AccountSettingsHostEvent.UpdateAccountDetails -> if (event.unhandled) {
                event.unhandled = false
                updateAccountDetails()
            }
            else -> super.handleEvent(event)
        }
    }

    /**
     * A card-loading timeout shows an error state on the card view with a retry callback. The
     * callback reloads the pictures and puts the view back into its loading state. Other failures
     * go to the base class.
     */
    override fun handleFailure(failure: Failure<*>?) {
        when {
            failure is OrderCardFailure.InvalidCardholder -> if (failure.unhandled) {
                failure.unhandled = false
                PopupManager.showIncorrectCardholderNamePopup()
            }
            failure is PaymentCardFailure.CardLoadingTimeout -> if (failure.unhandled) {
                failure.unhandled = false
                binding.paymentCard.receive(PaymentCardView.Action.HandleError {
                    viewModel.loadCardPictures()
                    binding.paymentCard.receive(PaymentCardView.Action.Load)
                })
            }
            else -> super.handleFailure(failure)
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismissing here keeps the "copied" snackbar from lingering after the screen leaves the
        // foreground.
        snackbar?.dismiss()
    }

    private fun updateAccountDetails() {
        // Both the host's account details and this screen's options are refreshed, because a
        // change to the account can change which card actions are offered.
        hostViewModel.loadAccountDetails()
        viewModel.updateAvailableOptions()
    }

    private fun setupResultListener() {
        // The listener is tied to this fragment's lifecycle and reacts to results posted to the
        // parent fragment manager under the VIRTUAL type value. It ignores the bundle and only
        // reloads the options.
        parentFragmentManager.setFragmentResultListener(PaymentCard.Type.VIRTUAL.value, this) { key, _ ->
            if (key == PaymentCard.Type.VIRTUAL.value) {
                viewModel.loadAvailableOptions()
            }
        }
    }

    /**
     * The deep link takes the enum name of the card type, not the value used as the result key.
     */
    private fun openCardLimits() = findNavController().navigate(
        Uri.parse(
            getString(
                R.string.deep_link_card_limits_format,
                args.accountId,
                PaymentCard.Type.VIRTUAL.name,
            )
        )
    )

    /**
     * The account and card identifiers and the display fields all come from the event, not from
     * this fragment's args.
     */
    private fun openInControlSettings(details: VirtualInControlPresentation) {
        findNavController().navigate(
            AccountSettingsHostFragmentDirections.actionAccountSettingsHostFragmentToSecuritySettingsActivity()
                .apply {
                    setAccountId(details.accountId)
                    setAccountName(details.accountName)
                    setAccountCurrencySymbol(details.accountCurrencySymbol)
                    setCardId(details.cardId)
                }
        )
    }

    private fun renderCardView(cardPresentation: VirtualCardImagePresentation) = binding.run {
        // If cardPictures is null, nothing is drawn and no long-click or lifecycle observer is
        // attached.
        cardPresentation.cardPictures?.let { cardPictures ->
            paymentCard.receive(
                PaymentCardView.Action.RenderCard(
                    cardPictures.frontSide,
                    cardPictures.backSide,
                    !cardPresentation.isFrost,
                )
            )

            // A long click copies the card PAN, passing the app name, and the view model then
            // emits CardPanCopied.
            paymentCard.longClickListener = {
                viewModel.copyCardPan(getString(R.string.app_name))
            }

            // A frozen card is drawn with the third RenderCard flag false, then also sent
            // Freeze(false).
            if (cardPresentation.isFrost) {
                paymentCard.receive(PaymentCardView.Action.Freeze(false))
            }
            // LifecycleRegistry ignores an observer it already holds, so repeated renders do not
            // register the card view twice.
            viewLifecycleOwner.lifecycle.addObserver(paymentCard)
        }
    }

    private fun notifyPanCopiedSuccessfully() {
        // The snackbar is stored before it is shown, so that onPause can dismiss the one currently
        // visible.
        snackbar = Snackbar.make(requireView(), R.string.card_copied, Snackbar.LENGTH_LONG).apply {
            setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
            show()
        }
    }

    /**
     * The account id comes from the CreateCard event, not from args.
     */
    private fun createVirtualCard(accountId: Long) {
        findNavController().navigate(
            AccountSettingsHostFragmentDirections.actionAccountSettingsTabsFragmentToCreateVirtualCardFragment()
                .apply { setAccountId(accountId) }
        )
    }

    private fun changeCardPin(cardDetails: ChangeVirtualCardPinPresentation) {
        findNavController().navigate(
            AccountSettingsHostFragmentDirections.actionAccountSettingsHostFragmentToChangeCardPinFragment(
                PaymentCard.Type.VIRTUAL
            ).apply {
                // The PIN screen receives the VIRTUAL card type as a required argument and the ids
                // as optional setters.
                setAccountId(cardDetails.accountId)
                setCardId(cardDetails.cardId)
            }
        )
    }

    /**
     * Only the card id is passed; the e-PIN screen gets no account id.
     */
    private fun changeCardEPin(virtualCardId: Long) = findNavController().navigate(
        AccountSettingsHostFragmentDirections.actionAccountSettingsHostFragmentToChangeCardEPin()
            .apply { setCardId(virtualCardId) }
    )

    /**
     * The account id comes from the ReplaceCard event.
     */
    private fun replaceVirtualCard(accountId: Long) {
        findNavController().navigate(
            AccountSettingsHostFragmentDirections.actionAccountSettingsHostFragmentToReplaceVirtualCardFragment()
                .apply { setAccountId(accountId) }
        )
    }

    private fun renderAvailableSettings(options: VirtualSettingsPresentation) = binding.run {
        // Transitions still running on the container are ended before the new one begins, and
        // all visibility changes follow it on the same container.
        TransitionManager.endTransitions(container)
        TransitionManager.beginDelayedTransition(container)
        // Each presentation flag controls exactly one view, so a view that is hidden here cannot
        // be clicked until a later render shows it again.
        createVirtualCard.isVisible = options.createCardOption
        inControlSettings.isVisible = options.inControlSettingsOption
        virtualCardLimits.isVisible = options.cardLimitsOption
        replaceVirtualCard.isVisible = options.replaceCardOption
        changeCardPin.isVisible = options.changeCardPinOption
        changeCardEPin.isVisible = options.changeCardEPinOption
        cancelVirtualCard.isVisible = options.cancelCardOption
        freezeCard.isVisible = options.freezeCardOption
        unfreezeCard.isVisible = options.unfreezeCardOption
        paymentCard.isVisible = options.cardImagesVisible
        // The empty-state layout is shown only when the view model reports that no options are
        // available, independently of the flags above.
        noDataInfoLayout.container.isVisible = options.noOptionsAvailable
    }
}
