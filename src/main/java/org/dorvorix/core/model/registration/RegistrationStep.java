/*
 * Lists the registration screens, each with its own order number, and that number does not follow
 * the declaration order.
 */
package org.dorvorix.core.model.registration;

public enum RegistrationStep {

    MEMBERSHIP_QR_SCAN_FRAGMENT(0),
    BASIC_INFO_FRAGMENT(1),
    SELFIE_FRAGMENT(2),
    TERMS_AND_CONITIONS_FRAGMENT(3),
    /**
     * Declared fourth but numbered 8, so from here on the order numbers and the ordinals differ;
     * SECURITY_FRAGMENT has number 4 but ordinal 5.
     */
    TERMS_AND_CONITIONS_AGREEMENT_FRAGMENT(8),
    SECURITY_FRAGMENT(4),
    MOBILE_PHONE_NUMBER_FRAGMENT(5),
    LINK_CARDS_FRAGMENT(6),
    BASIC_INFO_SKIP(7);

    private final int number;

    RegistrationStep(int number) {
        this.number = number;
    }

    public int getOrder() {
        return number;
    }

    /**
     * Numbers that match no step, such as 9, return null.
     */
    public static RegistrationStep byOrder(int order) {
        for(RegistrationStep step:values()) {
            if (order == step.getOrder()) {
                return step;
            }
        }
        return null;
    }
}
