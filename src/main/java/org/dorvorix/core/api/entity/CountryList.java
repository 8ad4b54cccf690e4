package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country of the reference lists. The flags tell whether the country may be used for full due
 * diligence, for mailing and for residence.
 */
public class CountryList {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("canHaveFDD")
    @Expose
    private Boolean canHaveFDD;
    @SerializedName("forMail")
    @Expose
    private Boolean forMail;
    @SerializedName("forResidence")
    @Expose
    private Boolean forResidence;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getCanHaveFDD() {
        return canHaveFDD;
    }

    public Boolean getForMail() {
        return forMail;
    }

    public Boolean getForResidence() {
        return forResidence;
    }
}
