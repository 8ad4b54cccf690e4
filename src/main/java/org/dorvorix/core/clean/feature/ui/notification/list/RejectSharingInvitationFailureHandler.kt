/*
 * Implements a Failure callback by delegation, so each call reaches the view model's postFailure.
 */
package org.dorvorix.core.clean.feature.ui.notification.list

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.ui.viewmodel.SimpleViewModel

class RejectSharingInvitationFailureHandler(model: SimpleViewModel) : Function1<@ParameterName(name = "p1") Failure<*>, Unit> by model::postFailure
