/*
 * Collects string key/value parameters for subclasses through addParameter and reports
 * EntityType.QUERY as its type; getQueryParameters returns the live map itself.
 */
package org.dorvorix.core.api.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class QueryEntityBase extends BaseAuthEntity implements IQueryEntity
{

    /**
     * LinkedHashMap keeps first-insertion order; putting an existing key again replaces its value
     * in place.
     */
    private Map<String, String> queryParameters = new LinkedHashMap<String, String>();

    @Override
    public Map<String, String> getQueryParameters()
    {
        return this.queryParameters;
    }

    public void addParameter(String key, String value)
    {
        queryParameters.put(key, value);
    }

    @Override
    public EntityType getType()
    {
        return EntityType.QUERY;
    }
}
