package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Which document types the client still has to scan, with an explanation.
 */
public class FullRegScanDocInfoResponseEntity {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("imageTypes")
    @Expose
    private List<Long> imageTypes = new ArrayList<Long>();

    public String getMessage() {
        return message;
    }

    public List<Long> getImageTypes() {
        return imageTypes;
    }
}
