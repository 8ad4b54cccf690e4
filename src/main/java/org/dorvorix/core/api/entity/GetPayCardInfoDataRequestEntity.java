/*
 * Request entity that hands the card id to the inherited addParameter under the key "cardId".
 */
package org.dorvorix.core.api.entity;

public class GetPayCardInfoDataRequestEntity extends QueryEntityBase {

    public void setCardId(final String cardId) {
        addParameter("cardId", cardId);
    }

}
