/*
 * Contract for registration fragments hosted by RegistrationActivity, each tied to one
 * RegistrationStep. The gather, restore and start-step hooks do nothing by default. Implementers
 * must supply onBackPressed and setModel.
 */
package org.dorvorix.core.activity.registration

import org.dorvorix.core.activity.base.IDorvoRixFragment
import org.dorvorix.core.model.RegistrationInfoModel
import org.dorvorix.core.model.registration.RegistrationStep

interface IRegistrationFragment: IDorvoRixFragment<RegistrationActivity, RegistrationStep> {

    fun gatherData() {}

    fun restoreStateFromModel() {}

    override fun getStepId(): RegistrationStep

    fun setLastStepAsStart() {}

    fun onBackPressed(): Boolean

    fun setModel(registrationInfoModel: RegistrationInfoModel)
}
