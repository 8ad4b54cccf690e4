/*
 * Participant statuses keyed by integer codes that leave gaps (0, 9, 10, 19, 20), with a lookup by
 * code.
 */
package org.dorvorix.core.model.enums;

public enum ParticipantStatus {
    INVITED(0),
    ACCEPTING(9),
    ACCEPTED(10),
    CANCELLING(19),
    CANCELLED(20);

    private final int statusCode;

    ParticipantStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Only the five listed codes match; values in the gaps, such as 5 or 15, give null.
     */
    public static ParticipantStatus byStatusCode(int statusCode) {
        for (ParticipantStatus status : values()) {
            if (status.getStatusCode() == statusCode) {
                return status;
            }
        }
        return null;
    }
}
