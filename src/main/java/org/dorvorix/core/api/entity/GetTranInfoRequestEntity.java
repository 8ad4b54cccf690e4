/*
 * Request entity that passes a transaction ID to the inherited addParameter under "transactionID".
 */
package org.dorvorix.core.api.entity;

public class GetTranInfoRequestEntity extends QueryEntityBase {
    public void setTransactionID(final String transactionID) {
        addParameter("transactionID", transactionID);
    }
}
