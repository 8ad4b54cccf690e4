/*
 * Builds an editable category row as a dropdown of payment reasons, shown only when a selected
 * category name is given. Each CategoryPresentation is mapped to a PaymentReason carrying the same
 * id and name. Choices made in the dropdown are mapped back and passed to onSelectedListener, and
 * onOpenedListener runs just before the popup opens.
 */
package org.dorvorix.core.clean.feature.ui.view.details.optional

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import org.dorvorix.base.extension.getDimension
import org.dorvorix.base.extension.setMarginTop
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.view.details.optional.model.CategoryPresentation
import org.dorvorix.core.components.dropdown.DropdownBase
import org.dorvorix.core.components.dropdown.paymentreason.PaymentReasonDropdown
import org.dorvorix.core.model.PaymentReason

internal class EditableCategoryDetailsViewFactory(
        private val categories: List<CategoryPresentation>,
        private val selectedCategory: String?,
        private val onSelectedListener: (CategoryPresentation) -> Unit,
        private val onOpenedListener: () -> Unit
) : OptionalDetailsViewFactory() {

    override fun produce(context: Context): View? =
            selectedCategory?.let {
                PaymentReasonDropdown(context, null, R.style.FloatingEditText).apply {
                    id = View.generateViewId()
                    setCaption(context.getString(R.string.trans_details_category))
                    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    setMarginTop(context.getDimension(R.dimen.margin_thin).toInt())
                    setBeforeOpenListener(object : DropdownBase.OnBeforeOpenDropdownPopup {
                        override fun onBeforeOpen() {
                            onOpenedListener()
                        }
                    })
                    // Rebuilds a CategoryPresentation from the chosen item's id and name, so the
                    // caller receives the same shape it passed in through categories.
                    addOnSelectedItemChangedListener(object : DropdownBase.OnSelectedItemChangedListener<PaymentReason> {
                        override fun onChanged(t: PaymentReason) {
                            onSelectedListener.invoke(CategoryPresentation(t.id, t.name))
                        }
                    })
                    setItemList(categories.map {
                        PaymentReason(it.name).apply { id = it.id }
                    })
                    // The selected name must equal the name of some entry in categories, because
                    // first throws NoSuchElementException otherwise. When names repeat, the
                    // earliest entry wins. The item passed here is a new PaymentReason built from
                    // that entry, not one of the instances given to setItemList.
                    setSelectedItem(categories.first { category -> category.name == it }
                            .let { category ->
                                PaymentReason(category.name).apply { id = category.id }
                            })
                    setArrowIconVisible(true)
                }
            }
}
