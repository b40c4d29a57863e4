/*
 * Declares an empty interface with no members, usable only as a type tag.
 */
package app.core2;

public interface Marker {}
