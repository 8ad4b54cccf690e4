package org.dorvorix.core.api.entity;

public class ComputeF2FPaymentRequestEntity {
}
