/*
 * Transaction statuses, each pairing display text with a numeric state id, and lookups from either
 * back to the status. Both lookups fall back to UNKNOWN and never return null.
 */
package org.dorvorix.core.model.enums;

public enum TransactionStatus {
    WAITING_ACCEPTANCE("Waiting for acceptance", 50),
    WAITING_OTHER_SIDE("Waiting other side", 40),
    DONE("Done", 100),
    CANCELLED("Cancelled", -10),
    REVERSING("Reversing", -50),
    REVERSED("Reversed", -60),
    ERROR("Error", -100),
    PROCESSING("Processing", 0),
    UNKNOWN("Unknown", -200);

    private String text;
    /**
     * Stored as long even though the constructor takes an int, so findByStateId compares long
     * values.
     */
    private long stateId;

    TransactionStatus(String text, int stateId) {
        this.text = text;
        this.stateId = stateId;
    }

    public String getText() {
        return text;
    }

    public long getStateId() {
        return stateId;
    }

    /**
     * Exact, case-sensitive match on the text: "Done" gives DONE, but "done" or null gives
     * UNKNOWN.
     */
    public static TransactionStatus findByText(String text) {
        for (TransactionStatus status : values()) {
            if(status.getText().equals(text)) {
                return status;
            }
        }
        return UNKNOWN;
    }

    /**
     * For example, 40 gives WAITING_OTHER_SIDE, while an unlisted id such as 7 gives UNKNOWN, the
     * same as -200.
     */
    public static TransactionStatus findByStateId(long stateId) {
        for (TransactionStatus status : values()) {
            if (status.getStateId() == stateId) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
