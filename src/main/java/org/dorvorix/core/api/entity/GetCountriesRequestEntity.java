/*
 * Passes a language id to the inherited addParameter under the key "langID".
 */
package org.dorvorix.core.api.entity;

public class GetCountriesRequestEntity extends QueryEntityBase {

    public void setLangID(String id)
    {
        addParameter("langID",id);
    }

}
