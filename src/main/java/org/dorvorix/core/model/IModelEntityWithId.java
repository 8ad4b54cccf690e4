/*
 * Contract for model entities whose long id can be read and set.
 */
package org.dorvorix.core.model;

public interface IModelEntityWithId
{
    void setId(long id);
    long getId();
}
