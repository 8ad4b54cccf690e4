/*
 * A query request whose setter adds the ticketID parameter through the inherited addParameter.
 */
package org.dorvorix.core.api.entity;

public class GetBoAvatarRequestEntity extends QueryEntityBase {

    public void setTicketID(String ticketID) {
        addParameter("ticketID", ticketID);
    }
}
