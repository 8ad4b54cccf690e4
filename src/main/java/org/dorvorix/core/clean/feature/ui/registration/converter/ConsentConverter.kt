/*
 * Copies a consent's agreement flag and type onto a new CheckboxList.
 */
package org.dorvorix.core.clean.feature.ui.registration.converter

import org.dorvorix.core.api.entity.CheckboxList
import org.dorvorix.core.clean.feature.ui.consents.model.ConsentPresentation

fun ConsentPresentation.toCheckboxList() = CheckboxList().also {
    it.selected = this.isAgreed
    it.typeId = this.type
}
