/*
 * Declares what a DIP payment converter must offer: building calculate and create requests, and
 * writing a calculate response into the model.
 */
package org.dorvorix.core.model.converters;

import org.dorvorix.core.model.DipPaymentModelBase;

public interface IDipPaymentConverter<Model extends DipPaymentModelBase, ComputeReq, ComputeResp, CreateReq> {

    void updatePaymentModelAfterCalculations(final Model paymentModel, final ComputeResp response);

    CreateReq fromModelToCreatePaymentEntity(final Model paymentModel);

    ComputeReq fromModelToCalculatePaymentEntity(final Model jsonModel);

}
