/*
 * Declares an empty final class; it has no declared fields or methods.
 */
package app.ui4;

public final class Placeholder {
}
