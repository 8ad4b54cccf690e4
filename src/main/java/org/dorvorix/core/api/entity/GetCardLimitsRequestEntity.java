/*
 * A query request whose setter adds the cardId parameter through the inherited addParameter.
 */
package org.dorvorix.core.api.entity;

public class GetCardLimitsRequestEntity extends QueryEntityBase {

    public void setCardId(String cardId) {
        addParameter("cardId", cardId);
    }
}
