/*
 * Forwards a type id and a notify id to the inherited addParameter under keys "typeId" and
 * "notifyId".
 */
package org.dorvorix.core.api.entity;

public class GetNotificationsDetailsNewRequestEntity extends QueryEntityBase {

    public void setTypeId(String id)  {
        addParameter("typeId", id);
    }
    public void setNotifyId(String notifyId){
        addParameter("notifyId", notifyId);
    }
}
