/*
 * Gson response body holding the "payments" array as Payment objects.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment services and whether each is available.
 */
public class GetAvailablePaymentsResponseEntity {

    @SerializedName("payments")
    @Expose
    private List<Payment> payments = new ArrayList<Payment>();

    /**
     * Hands back the field itself, not a copy, so callers that change it change this response.
     */
    public List<Payment> getPayments() {
        return payments;
    }
}
