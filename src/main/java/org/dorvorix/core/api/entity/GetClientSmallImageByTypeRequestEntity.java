/*
 * Forwards an image type id and a link id to the inherited addParameter under keys "imageTypeId"
 * and "linkId".
 */
package org.dorvorix.core.api.entity;

public class GetClientSmallImageByTypeRequestEntity extends QueryEntityBase {

    public void setImageTypeId(String id)
    {
        addParameter("imageTypeId",id);
    }
    public void setLinkId(String id)
    {
        addParameter("linkId",id);
    }

}
