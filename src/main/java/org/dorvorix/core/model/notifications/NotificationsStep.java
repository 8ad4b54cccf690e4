/*
 * Names the steps of the notifications flow; the constants carry no data.
 */
package org.dorvorix.core.model.notifications;

public enum NotificationsStep {
    LIST,
    DETAILS,
    SEND_REQUESTED_DIP_TRANSFER
}
