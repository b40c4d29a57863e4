/*
 * Declares a final class with no fields, methods or behavior.
 */
package app.evroVan;

public final class EmptyHolder {
}
