package org.dorvorix.core.api.entity;

/**
 * Different types of API request entity.
 */
public enum EntityType {

    BODY,

    QUERY,

    EMPTY,

    BASE_AUTH
}
