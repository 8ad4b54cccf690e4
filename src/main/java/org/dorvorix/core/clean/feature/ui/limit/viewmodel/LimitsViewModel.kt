/*
 * Declares the observable state every limits screen exposes: the account name, limit presentations
 * grouped by integer key, and a single annual limit.
 */
package org.dorvorix.core.clean.feature.ui.limit.viewmodel

import androidx.lifecycle.LiveData
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.ui.limit.model.LimitPresentation

abstract class LimitsViewModel : BaseViewModel() {

    abstract val accountName: LiveData<String>
    abstract val limits: LiveData<Map<Int, List<LimitPresentation>>>
    abstract val annualLimit: LiveData<LimitPresentation>

}
