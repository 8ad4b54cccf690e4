/*
 * Converts payment reasons between the API ReasonList and the model PaymentReason in both
 * directions, copying only the id and the name, through one eagerly created shared instance.
 */
package org.dorvorix.core.model.converters;

import org.dorvorix.core.api.entity.ReasonList;
import org.dorvorix.core.model.PaymentReason;

/**
 * Convert ReasonList  (API) to PaymentReason (MODEL) or back
 */
public class PaymentReasonConverter implements IModelConverter<PaymentReason, ReasonList> {

	private static PaymentReasonConverter instance = new PaymentReasonConverter();
	
	private PaymentReasonConverter(){
	}
	
	public static PaymentReasonConverter getInstance() {
		return instance;
	}

	@Override
	public PaymentReason fromApiToModel(ReasonList n) {
		// The name goes through the constructor and the id is set afterwards.
		final PaymentReason reason = new PaymentReason(n.getName());
		reason.setId(n.getId());
		return reason;
	}

	@Override
	public ReasonList fromModelToApi(PaymentReason n) {
		final ReasonList reason = new ReasonList();
		reason.setId(n.getId());
		reason.setName(n.getName());
		return reason;
	}
}
