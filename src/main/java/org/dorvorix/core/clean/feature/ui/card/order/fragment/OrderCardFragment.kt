/*
 * Base screen for ordering, creating or replacing a payment card; subclasses supply the binding,
 * the card type and the order action. The view model comes from a shared Koin scope and is built
 * with the account id from the fragment arguments and the card type. LiveData observers are
 * registered in onCreateView, and the PIN form and submit button are wired in onViewCreated.
 * Submitting goes through verifySecretAnswer before orderCard. Success events then show a
 * notification, post a fragment result keyed by the card type and pop back when the popup button
 * is tapped.
 */
package org.dorvorix.core.clean.feature.ui.card.order.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.converter.toMonthlyFee
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.converter.toOrderingFee
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardFee
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.ui.card.order.binding.OrderCardBinding
import org.dorvorix.core.clean.feature.ui.card.order.event.OrderCardEvent
import org.dorvorix.core.clean.feature.ui.card.order.viewmodel.OrderCardViewModel
import org.dorvorix.core.form.validator.impl.EPinLengthValidator
import org.dorvorix.core.form.validator.impl.EPinMatchingValidator
import org.dorvorix.core.views.popup.PopupManager
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

abstract class OrderCardFragment : BaseFragment() {

    override val scope: Scope by lazy {
        // The fixed scope id means every instance of this fragment gets the same scope while it is
        // open.
        getKoin().getOrCreateScope("SCOPE_ORDER_CARD", named("SCOPE_ORDER_CARD"))
    }

    // View model resolved from this fragment's own scope, owned by the fragment itself
    protected val viewModel: OrderCardViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The first access reads accountId from the arguments, so the arguments must be set before
        // onCreateView runs.
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            OrderCardViewModel::class,
            { parametersOf(accountId, cardType) }
        )
    }

    /**
     * The delegate looks up the key "accountId", which matches the ACCOUNT constant.
     */
    private val accountId: Long by ArgumentDelegate

    protected abstract val binding: OrderCardBinding

    abstract val cardType: PaymentCard.Type

    abstract fun orderCard()

    override fun layoutId(): Int {
        return R.layout.fragment_order_card
    }

    /**
     * Starts observing the view model's LiveData.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        observe(viewModel.failure, ::handleFailure)
        observe(viewModel.loading, ::handleLoading)
        observe(viewModel.event, ::handleEvent)
        // A null holder name is shown as an empty string.
        observe(viewModel.holderName) { holderName: String? ->
            binding.holderName.name = holderName ?: ""
        }

        observe(viewModel.openingFee, ::renderFee)
        // The empty observer does nothing with the value; it only keeps the account LiveData
        // observed.
        observe(viewModel.account) { }

        // A null value hides the PIN block the same way as false.
        observe(viewModel.ePinEnabled) { enabled ->
            binding.pin.visibility = if (enabled == true) View.VISIBLE else View.GONE
        }

        // The observers are attached before the base class builds the view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initForm()
    }

    override fun showLoader() {
        LoaderManager.show(requireActivity())
    }

    override fun hideLoader() {
        LoaderManager.hide()
    }

    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is OrderCardEvent.OrderPlasticCard -> {
                // The address fills the format argument of the success message.
                notifySuccessOperation(R.string.successful_ordering_plastic_card, event.address)
            }
            is OrderCardEvent.CreateVirtualCard -> {
                notifySuccessOperation(R.string.successful_creating_virtual_card)
            }
            is OrderCardEvent.ReplaceVirtualCard -> {
                notifySuccessOperation(R.string.successful_replacing_virtual_card)
            }
            else -> {
                super.handleEvent(event)
            }
        }
    }

    private fun initForm() {
        // The repeat field uses the same length validator as the main field and must also match
        // the main field's value.
        binding.pin.binding.apply {
            val lengthValidator = EPinLengthValidator()

            form.addMandatoryField(main, lengthValidator)
            form.addMandatoryField(repeat, lengthValidator, EPinMatchingValidator(main))
        }

        form.addSubmitButton(binding.confirmButton) {
            // orderCard runs only from the verifySecretAnswer callback.
            verifySecretAnswer { orderCard() }
        }
    }

    private fun renderFee(fee: CardFee?) {
        binding.holderName.apply {
            // A null fee leaves the previously shown fees unchanged.
            if (fee != null) {
                orderingCardFee = fee.toOrderingFee()
                monthlyCardFee = fee.toMonthlyFee()
            }
        }
    }

    private fun notifySuccessOperation(messageId: Int, vararg args: String) {
        val notification = PopupManager.showNotificationPopup(getString(messageId, *args)).apply {
            setCaption(R.string.confirmation)
        }

        // The empty result is keyed by the card type's value, so a listener can tell which card
        // type finished. It is posted as soon as the popup opens, not when the button is tapped.
        parentFragmentManager.setFragmentResult(cardType.value, Bundle.EMPTY)

        notification.button1.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    companion object {
        const val ACCOUNT = "accountId"
        const val CARDHOLDER = "cardholderName"
    }
}
