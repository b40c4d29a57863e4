/*
 * Unchecked wrapper that pairs a failure with an int callback type. getCause returns the stored
 * cause directly.
 */
package database;

public final class CallbackException extends RuntimeException {
  public final int callbackType;
  public final Throwable cause;

  public CallbackException(int callbackName, Throwable cause) {
    super(cause);

    this.callbackType = callbackName;
    this.cause = cause;
  }

  @Override
  public final Throwable getCause() {
    return this.cause;
  }
}
