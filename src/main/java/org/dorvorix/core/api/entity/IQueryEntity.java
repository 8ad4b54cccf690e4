/*
 * Adds a map of query parameters, keyed by name, to the IApiEntity members.
 */
package org.dorvorix.core.api.entity;

import java.util.Map;

public interface IQueryEntity extends IApiEntity {

    Map<String, String> getQueryParameters();
}
