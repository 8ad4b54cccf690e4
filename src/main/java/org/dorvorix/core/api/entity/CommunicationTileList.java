/*
 * Describes one tile entry as a mutable bean that Gson fills from JSON. It holds ids, a message, a
 * short name, a priority, a doBlock value and a read flag. Every field is boxed and defaults to
 * null when its key is absent. Equality and hashing cover all eight fields, so two tiles match
 * only when every field, including the message text, matches.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CommunicationTileList {

    /**
     * The JSON key comes from this annotation, not from the getCTileId accessor name. Renaming the
     * getter leaves parsing unchanged, but editing the annotation value breaks it.
     */
    @Expose
    @SerializedName("cTileId")
    private Long cTileId;
    /**
     * doBlock and priority are Long values stored as received, with no range or allowed-value
     * check.
     */
    @Expose
    @SerializedName("doBlock")
    private Long doBlock;
    /**
     * isRead can be true, false or null. A caller that unboxes it must handle null.
     */
    @Expose
    @SerializedName("isRead")
    private Boolean isRead;
    @Expose
    @SerializedName("linkId")
    private Long linkId;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("priority")
    private Long priority;
    @Expose
    @SerializedName("reqTypeId")
    private Long reqTypeId;
    @Expose
    @SerializedName("shortName")
    private String shortName;

    public Long getCTileId() {
        return cTileId;
    }

    public void setCTileId(Long cTileId) {
        this.cTileId = cTileId;
    }

    public Long getDoBlock() {
        return doBlock;
    }

    public void setDoBlock(Long doBlock) {
        this.doBlock = doBlock;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getPriority() {
        return priority;
    }

    public void setPriority(Long priority) {
        this.priority = priority;
    }

    public Long getReqTypeId() {
        return reqTypeId;
    }

    public void setReqTypeId(Long reqTypeId) {
        this.reqTypeId = reqTypeId;
    }

    public Long getLinkId() {
        return linkId;
    }

    public void setLinkId(Long linkId) {
        this.linkId = linkId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The appends here follow the getter order rather than field declaration order, so linkId
        // comes after reqTypeId. The hash depends on this order, but correctness only needs the
        // same field set as equals.
        return new HashCodeBuilder()
                .append(cTileId)
                .append(doBlock)
                .append(isRead)
                .append(message)
                .append(priority)
                .append(reqTypeId)
                .append(linkId)
                .append(shortName)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Uses instanceof rather than a class comparison, so a subclass with equal fields compares
        // equal.
        if ((other instanceof CommunicationTileList) == false) {
            return false;
        }
        CommunicationTileList rhs = ((CommunicationTileList) other);
        return new EqualsBuilder()
                .append(cTileId, rhs.cTileId)
                .append(doBlock, rhs.doBlock)
                .append(isRead, rhs.isRead)
                .append(message, rhs.message)
                .append(priority, rhs.priority)
                .append(reqTypeId, rhs.reqTypeId)
                .append(linkId, rhs.linkId)
                .append(shortName, rhs.shortName)
                .isEquals();
    }
}
