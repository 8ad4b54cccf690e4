/*
 * Marker subclass with no members and only an implicit no-argument constructor.
 */
package org.dorvorix.core.exception;

public class DorvoRixBasicAuthException extends DorvoRixServerBusinessLogicException {
}
