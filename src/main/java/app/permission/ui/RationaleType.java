/*
 * An empty marker type, implemented in the code shown only by Rationale.
 */
package app.permission.ui;

public interface RationaleType {
}
