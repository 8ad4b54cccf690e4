package org.dorvorix.core.api.entity;

/**
 * Named only by a TransmorphUtils mapping to ECardAddCardWithTopUpResponseEntity.
 */
public class ECardTopUpResponseEntity {
}
