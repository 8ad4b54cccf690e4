/*
 * Request entity that passes a QR code to the inherited addParameter under "qrCode".
 */
package org.dorvorix.core.api.entity;

public class GetQrTypeRequestEntity extends QueryEntityBase {

    public void setQrCode(final String qrCode) {
        addParameter("qrCode", qrCode);
    }

}
