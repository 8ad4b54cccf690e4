/*
 * Request builder whose one setter passes childId to addParameter under the key "childId".
 */
package org.dorvorix.core.api.entity;

public class SupervisionAcceptRequestRequestEntity extends QueryEntityBase {

    public void setChildId(String childId) {
        addParameter("childId", childId);
    }

}
