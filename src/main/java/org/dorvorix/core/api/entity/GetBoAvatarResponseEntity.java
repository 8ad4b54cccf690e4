package org.dorvorix.core.api.entity;

/**
 * Answer of the back-office user info call; no caller reads it.
 */
public class GetBoAvatarResponseEntity {
}
