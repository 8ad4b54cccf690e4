/*
 * Holds no fields or behavior; instances carry only their type.
 */
package org.dorvorix.core.model;

public class SecretAnswerVerificationModel {
}
