/*
 * Shows a mailing address form and turns it into AddressPresentation values and back. Each scalar
 * property reads or writes one child widget, and the address property bundles them all. The
 * address setter runs inside process, which raises isProcessing so that inputFlow skips the change
 * callbacks those writes set off. inputFlow joins the checkbox, dropdown and text input callbacks
 * into one stream that emits only when the address differs from the last one sent. Setting
 * useRegistrationAddress also makes the country and text fields read-only or editable.
 */
package org.dorvorix.core.clean.feature.ui.view.address

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.dorvorix.core.clean.base.extension.view.onInput
import org.dorvorix.core.clean.feature.ui.card.order.model.AddressPresentation
import org.dorvorix.core.clean.feature.ui.view.country.model.CountryPresentation
import org.dorvorix.core.clean.feature.ui.view.postalcode.PostalCodeFormatterForCountryListener
import org.dorvorix.core.components.dropdown.DropdownBase
import org.dorvorix.core.databinding.ViewMailingAddressBinding

class MailingAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val binding: ViewMailingAddressBinding = ViewMailingAddressBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * True only while process runs a block; the inputFlow listener reads it to tell programmatic
     * writes from user edits.
     */
    internal var isProcessing = false

    var header: String
        get() = binding.header.titleText
        set(value) {
            binding.header.setTitleText(value)
        }

    var useRegistrationAddress: Boolean
        get() = binding.sameAsRegistrationCheckbox.isChecked
        set(value) {
            // The checkbox is written only when its state differs, but the read-only state below
            // is applied on every assignment.
            if (value != useRegistrationAddress) {
                binding.sameAsRegistrationCheckbox.isChecked = value
            }
            setViewsReadOnly(value)
        }

    var countries: List<CountryPresentation> = emptyList()
        set(value) {
            field = value
            binding.countrySelector.setItemList(value)
        }

    var country: CountryPresentation
        get() = binding.countrySelector.selectedItem ?: CountryPresentation.EMPTY
        set(value) {
            binding.countrySelector.setSelectedItem(value)
        }

    var postalCode: String
        get() = binding.postalCode.value?.toString() ?: ""
        set(value) {
            // Skips the write when the text already matches, so identical text is not written back
            // into the field.
            if (value != postalCode) {
                binding.postalCode.value = value
            }
        }

    var city: String
        get() = binding.city.value?.toString() ?: ""
        set(value) {
            if (value != city) {
                binding.city.value = value
            }
        }

    var addressLineOne: String
        get() = binding.addressLineOne.value?.toString() ?: ""
        set(value) {
            if (value != addressLineOne) {
                binding.addressLineOne.value = value
            }
        }

    var addressLineTwo: String
        get() = binding.addressLineTwo.value?.toString() ?: ""
        set(value) {
            if (value != addressLineTwo) {
                binding.addressLineTwo.value = value
            }
        }

    var address: AddressPresentation
        get() = AddressPresentation(
            sameAsRegistrationAddress = useRegistrationAddress,
            country = country,
            postalCode = postalCode,
            city = city,
            lineOne = addressLineOne,
            lineTwo = addressLineTwo
        )
        set(value) {
            // Country is set before the postal code, so the formatter listener from init sees the
            // new country before the postal code is written.
            process {
                useRegistrationAddress = value.sameAsRegistrationAddress
                country = value.country
                postalCode = value.postalCode
                city = value.city
                addressLineOne = value.lineOne
                addressLineTwo = value.lineTwo
            }
        }

    init {
        // Registered at construction, so postal code formatting follows the selected country
        // whether or not anyone collects inputFlow.
        binding.countrySelector.addOnSelectedItemChangedListener(
            PostalCodeFormatterForCountryListener(binding.postalCode)
        )
    }

    /**
     * Moves the padding onto the children: top only on the header, bottom only on the last address
     * line, and sides on every row. The checkbox takes its sides as insets.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(0, 0, 0, 0)
        binding.header.setPadding(left, top, right, 0)
        binding.sameAsRegistrationCheckbox.apply {
            insetStart = left
            insetEnd = right
        }
        binding.countrySelector.setPadding(left, 0, right, 0)
        binding.cityContainer.setPadding(left, 0, right, 0)
        binding.addressLineOne.setPadding(left, 0, right, 0)
        binding.addressLineTwo.setPadding(left, 0, right, bottom)
    }

    // Emits the address on user edits, skipping programmatic updates and unchanged values.
    fun inputFlow(): Flow<AddressPresentation> = callbackFlow {
        // Holds the last emitted value. For example, picking the already selected country builds
        // an equal address, so nothing is sent.
        var lastAddress: AddressPresentation? = null
        // The widget callbacks call through this variable, so awaitClose can swap it for a no-op
        // once collection ends.
        var listener = {
            val currentAddress = address
            if (!isProcessing && currentAddress != lastAddress) {
                lastAddress = currentAddress
                // trySend does not suspend, so it can be called from these synchronous UI
                // callbacks.
                trySend(currentAddress)
            }
        }

        binding.sameAsRegistrationCheckbox.setOnCheckedChangeListener { _, _ -> listener() }
        binding.countrySelector.addOnSelectedItemChangedListener(object :
            DropdownBase.OnSelectedItemChangedListener<CountryPresentation> {
            override fun onChanged(presentation: CountryPresentation?) {
                listener()
            }
        })
        binding.postalCode.onInput { listener() }
        binding.city.onInput { listener() }
        binding.addressLineOne.onInput { listener() }
        binding.addressLineTwo.onInput { listener() }

        awaitClose {
            listener = {}
            lastAddress = null
        }
    }

    private fun setViewsReadOnly(isReadOnly: Boolean) {
        binding.countrySelector.isReadOnly = isReadOnly
        binding.postalCode.isReadOnly = isReadOnly
        binding.city.isReadOnly = isReadOnly
        binding.addressLineOne.isReadOnly = isReadOnly
        binding.addressLineTwo.isReadOnly = isReadOnly
    }

    /**
     * Raises the flag before the block and lowers it after, so listener calls made during the
     * block are ignored.
     */
    private fun process(block: () -> Unit) {
        isProcessing = true
        block.invoke()
        isProcessing = false
    }
}
