/*
 * Checked exception carrying a message for an unsupported transport string.
 */
package fido.parcel;

public final class TransportException extends Exception {
    public TransportException(String str) {
        super(str);
    }
}
