/*
 * Forwards a type id and an item id to the inherited addParameter under keys "typeId" and "id".
 */
package org.dorvorix.core.api.entity;

public class GetDashboardItemDetailsRequestEntity extends QueryEntityBase {

    public void setTypeId(String id)  {
        addParameter("typeId", id);
    }
    public void setId(String id)  {
        addParameter("id", id);
    }

}
