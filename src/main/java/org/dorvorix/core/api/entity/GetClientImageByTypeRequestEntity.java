/*
 * A query request that adds the imageTypeId and linkId parameters through the inherited
 * addParameter, one per setter call.
 */
package org.dorvorix.core.api.entity;

public class GetClientImageByTypeRequestEntity extends QueryEntityBase {

    public void setImageTypeId(String imageTypeId) {
        addParameter("imageTypeId", imageTypeId);
    }

    public void setLinkId(String linkId) {
        addParameter("linkId", linkId);
    }
}
