package org.dorvorix.core.api.entity;

public class DoReceiveF2FMoneyResponseEntity {
}
