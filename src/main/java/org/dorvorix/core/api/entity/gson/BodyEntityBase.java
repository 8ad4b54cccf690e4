/*
 * Extends the query-entity base and implements the Gson marker, reporting EntityType.BODY from
 * getType.
 */
package org.dorvorix.core.api.entity.gson;

import org.dorvorix.core.api.entity.EntityType;
import org.dorvorix.core.api.entity.QueryEntityBase;

public class BodyEntityBase extends QueryEntityBase implements IGsonEntity {
    @Override
    public EntityType getType() {
        return EntityType.BODY;
    }
}
