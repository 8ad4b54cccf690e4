/*
 * Pairs a type id with a child id; both are boxed, so either may be null.
 */
package org.dorvorix.core.model;

public class ImageTypeModel {

    private Integer typeId;
    private Long childId;

    public ImageTypeModel(Integer typeId, Long childId)
    {
        this.typeId=typeId;
        this.childId=childId;

    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Long getChildId() {
        return childId;
    }

    public void setChildId(Long childId) {
        this.childId = childId;
    }
}
