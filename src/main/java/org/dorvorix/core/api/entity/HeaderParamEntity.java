/*
 * Collects header name/value pairs in a map that callers fill with addHeaderParameter and read
 * back through getHeaderParams.
 */
package org.dorvorix.core.api.entity;

import java.util.HashMap;
import java.util.Map;

public abstract class HeaderParamEntity {
    private Map<String, String> headerParams = new HashMap<String, String>();

    public void addHeaderParameter(final String key, final String value) {
        // A repeated key replaces the value stored before.
        headerParams.put(key, value);
    }

    public Map<String, String> getHeaderParams() {
        // Returns the live map, so a caller's changes alter this entity's headers.
        return headerParams;
    }
}
