/*
 * Request entity that hands a QR code string to the inherited addParameter under "qrCode".
 */
package org.dorvorix.core.api.entity;

public class GetPayInfoRequestEntity extends QueryEntityBase {
    public void setQrCode(final String qrCode) {
        addParameter("qrCode", qrCode);
    }
}
