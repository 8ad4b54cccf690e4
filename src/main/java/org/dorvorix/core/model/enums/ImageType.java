/*
 * Eight image type constants with no attached data or lookup.
 */
package org.dorvorix.core.model.enums;

public enum ImageType {

    PHOTOID,
    PROOFOFADDRESS,
    SELFIE2,
    PHOTOIDBACK,
    SECONDID,
    AVATAR_L,
    AVATAR_M,
    AVATAR_S;


}
