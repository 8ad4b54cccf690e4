package org.dorvorix.core.api.entity;

/**
 * Named only by a TransmorphUtils mapping from ECardAddCardWithTopUpRequestEntity.
 */
public class ECardTopUpRequestEntity {
}
