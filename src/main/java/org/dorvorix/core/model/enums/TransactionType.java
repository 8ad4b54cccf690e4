/*
 * Transaction types, each tied to a string name that mixes readable labels and upper-case codes,
 * with a lookup by name and a bank-transfer check. findByName never returns null, and the check
 * compares against only two of the names.
 */
package org.dorvorix.core.model.enums;

public enum TransactionType {

    DIP_TRANSFER("DIP Transfer"),
    BANK_TRANSFER("Bank Transfer"),
    MOVE_MY_FUNDS("Move My Funds"),
    RECURRENT_PAYMENT("Recurrent Payment"),
    POS("POS"),
    INTERNET("Internet"),
    ATM("ATM"),
    CASHBACK("Cashback"),
    F2F_LOAN("Loan"),
    PAYMENT("Payment"),
    PEK_CONNECT("PEK Connect"),
    TOP_UP_FROM_3D_CARD("TopUp from 3d card"),
    FACE_TO_FACE("Face To Face"),
    PAYMENT_AUTHORIZATION("PAYMENT_AUTHORIZATION"),
    INCOMING_BANK_TRANSFER("BANKTRAN_IN"),
    OUTGOING_BANK_TRANSFER("BANK_TRANSFER"),
    CARD_TRAN("CARD_TRAN"),
    FEE("FEE"),
    UNKNOWN("Unknown");

    private String name;

    TransactionType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Compares lower-cased names, so "atm" gives ATM. "Bank Transfer" and "BANK_TRANSFER" stay
     * distinct because the space and the underscore differ after lower-casing; null or unknown
     * input gives UNKNOWN.
     */
    public static TransactionType findByName(String name) {
        if (name == null) {
            return UNKNOWN;
        }

        for (TransactionType type : TransactionType.values()) {
            if (type.getName().toLowerCase().equals(name.toLowerCase())) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Exact, case-sensitive match on "BANKTRAN_IN" or "BANK_TRANSFER" only, so "Bank Transfer"
     * (the name of BANK_TRANSFER) or "bank_transfer" gives false.
     */
    public static boolean isTranTypeBankTransfer(String tranType) {
        return TransactionType.INCOMING_BANK_TRANSFER.getName().equals(tranType)
                || TransactionType.OUTGOING_BANK_TRANSFER.getName().equals(tranType);
    }
}
