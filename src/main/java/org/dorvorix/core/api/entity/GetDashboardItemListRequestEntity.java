package org.dorvorix.core.api.entity;

public class GetDashboardItemListRequestEntity {
}
