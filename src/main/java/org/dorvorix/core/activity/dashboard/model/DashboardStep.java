/*
 * Names the dashboard's two steps, a list and its details.
 */
package org.dorvorix.core.activity.dashboard.model;

public enum DashboardStep {
	LIST,
	DETAILS;
}
