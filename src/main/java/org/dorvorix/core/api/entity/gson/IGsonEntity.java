/*
 * Marker extending IApiEntity with no members of its own; BodyEntityBase implements it.
 */
package org.dorvorix.core.api.entity.gson;

import org.dorvorix.core.api.entity.IApiEntity;

public interface IGsonEntity extends IApiEntity {
}
