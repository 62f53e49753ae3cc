/*
 * Checked exception type that declares no fields or constructors.
 */
package app.net.error;

public class ApiException extends Exception {
}
