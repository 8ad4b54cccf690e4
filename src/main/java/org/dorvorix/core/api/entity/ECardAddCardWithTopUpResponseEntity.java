package org.dorvorix.core.api.entity;

/**
 * Named only by a TransmorphUtils mapping from ECardTopUpResponseEntity.
 */
public class ECardAddCardWithTopUpResponseEntity {
}
