package org.dorvorix.core.api.entity;

/**
 * Answer to a registration; its content is not read.
 */
public class RegisterNewClientResponseEntity {
}
